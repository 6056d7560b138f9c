/*
 * Compound view holding a single-choice filter list: it inflates widget_filter and, only when XML
 * attributes are supplied, builds a FilterAdapter from the row layout and list mode attributes and
 * attaches it. Row taps are reported to an OnFilterSelectListener as the clicked position. The
 * adapter and list view are exposed through getters so callers can fill and query them.
 */
package lt.telnolor.tasker.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import lt.telnolor.tasker.demo.R;

import lt.telnolor.tasker.core.filters.FilterAdapter;
import lt.telnolor.tasker.core.filters.ListMode;
import lt.telnolor.tasker.demo.R;

public class FilterWidget extends LinearLayout implements AdapterView.OnItemClickListener {

    private FilterAdapter filterAdapter;

    private ListView listView;

    private OnFilterSelectListener filterSelectListener;

    public FilterWidget(Context context) {
        super(context);
        init(context, null);
    }

    public FilterWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public FilterWidget(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View localView =  inflater.inflate(R.layout.widget_filter, this);

        if (attributeSet != null) {
            final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.FilterWidget, 0, 0);
            // Both stay -1 when the attributes are absent; the list mode is converted with
            // ListMode.fromValue and the layout id goes to the adapter unchanged.
            int layout = -1;
            int listMode = -1;
            try {
                layout = typedArray.getResourceId(R.styleable.FilterWidget_filterWidgetLayout, -1);
                listMode = typedArray.getInt(R.styleable.FilterWidget_filterWidgetListMode, -1);
            } finally {
                typedArray.recycle();
            }

            listView = (ListView)localView.findViewById(R.id.filter_list_view);
            // If the inflated layout lacks filter_list_view, or no attributes were given, the
            // adapter stays null and getFilterAdapter returns null.
            if (listView != null) {
                filterAdapter = new FilterAdapter(context, layout, ListMode.fromValue(listMode));

                // Single choice mode lets the list keep one row checked, marking the current
                // filter.
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

                listView.setAdapter(filterAdapter);
                listView.setOnItemClickListener(this);
            }
        }
    }

    public FilterAdapter getFilterAdapter() {
        return filterAdapter;
    }

    public ListView getFilterListView() {
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the position is passed on; the clicked view and row id are ignored.
        if (filterSelectListener != null) {
            filterSelectListener.onFilterSelect(position);
        }
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        filterSelectListener = listener;
    }

    public interface OnFilterSelectListener {
        void onFilterSelect(int position);
    }

}
