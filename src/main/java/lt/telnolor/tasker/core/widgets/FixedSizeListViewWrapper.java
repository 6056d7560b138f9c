/*
 * Linear layout wrapper that creates its own ListView and sizes it to a fixed number of rows, both
 * read from XML attributes in the constructor. The row height comes from inflating and measuring
 * one instance of the item layout, so the list's height is the number of rows times that
 * measurement.
 */
package lt.telnolor.tasker.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import lt.telnolor.tasker.demo.R;

public class FixedSizeListViewWrapper extends LinearLayout {

    private int itemLayoutId;
    private int heightInLines;
    private Context context;

    private ListView listView;

    public FixedSizeListViewWrapper(Context context) {
        this(context, null);
    }

    public FixedSizeListViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedSizeListViewWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FixedSizeListViewWrapper, 0,0);
        try {
            heightInLines = typedArray.getInt(R.styleable.FixedSizeListViewWrapper_fixedSizeListViewWrapperHeightInLines, 0);
            itemLayoutId = typedArray.getResourceId(R.styleable.FixedSizeListViewWrapper_fixedSizeListViewWrapperItemLayout, android.R.layout.simple_list_item_1);
        } finally {
            typedArray.recycle();
        }

        listView = new ListView(context);
        addView(listView);

        LayoutParams params;
        // Zero, the default, lets the list fill the wrapper; otherwise, for example, 3 lines with
        // a 48 px row give a 144 px list.
        if (heightInLines == 0) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, heightInLines * getRowHeight());
        }
        listView.setLayoutParams(params);
    }

    private int getRowHeight(){
        // Inflated without a parent and measured with UNSPECIFIED in both directions, so the
        // result is the row's natural height, independent of the list's width.
        View view = LayoutInflater.from(context).inflate(itemLayoutId, null);
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    public int getHeightInLines() {
        return heightInLines;
    }

    /**
     * Only stores the value; the list's height was fixed in the constructor and is not recomputed
     * here.
     */
    public void setHeightInLines(int heightInLines) {
        this.heightInLines = heightInLines;
    }

    public ListView getListView() {
        return listView;
    }


}
