/*
 * Wraps a single ExpandableListView in a LinearLayout. When a height in rows is set in XML, the
 * list is sized to that many rows. The row height comes from inflating the configured row layout
 * once and measuring it unconstrained. The list height is that row height times the row count, and
 * callers reach the list through getListView.
 */
package lt.telnolor.tasker.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import lt.telnolor.tasker.demo.R;

public class HeightLimitedListWrapper extends LinearLayout {

    private Context context;
    private int heightInLines;
    private int rowLayoutRes;
    private ExpandableListView listView;

    public HeightLimitedListWrapper(Context context) {
        this(context, null);
    }

    public HeightLimitedListWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeightLimitedListWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FixedSizeListViewWrapper, 0, 0);
        try {
            // A value of 0 means no limit, and the list keeps the layout params that addView gave
            // it. The row layout defaults to the platform's simple_list_item_1.
            heightInLines = a.getInt(R.styleable.FixedSizeListViewWrapper_fixedSizeListViewWrapperHeightInLines, 0);
            rowLayoutRes = a.getResourceId(R.styleable.FixedSizeListViewWrapper_fixedSizeListViewWrapperItemLayout, android.R.layout.simple_list_item_1);
        } finally {
            a.recycle();
        }

        listView = new ExpandableListView(context);
        this.addView(listView);
        if (heightInLines != 0) {
            // For example, 5 rows with a measured row height of 48 px give a list 240 px tall.
            listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, heightInLines * getRowHeight()));
        }
    }

    private int getRowHeight() {
        // The row is inflated without a parent, so its root layout params are dropped. Its height
        // comes only from its own content, padding and minimum size.
        View rowDefinitionView = LayoutInflater.from(context).inflate(rowLayoutRes, null);
        rowDefinitionView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return rowDefinitionView.getMeasuredHeight();
    }

    public int getHeightInLines() {
        return heightInLines;
    }

    public ExpandableListView getListView() {
        return listView;
    }

    /**
     * This only stores the value. The list height was fixed in the constructor and is not changed
     * here.
     */
    public void setHeightInLines(int heightInLines) {
        this.heightInLines = heightInLines;
    }
}
