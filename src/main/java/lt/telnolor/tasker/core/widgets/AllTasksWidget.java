/*
 * Compound view that inflates a task list layout and, only when XML attributes are present, wires
 * a ListView to a TaskCursorAdapter, an empty-state text view and a progress bar. Callers feed it
 * data through updateCursor, switch setLoading, call showEmptyView or hideEmptyView, and register
 * listeners. List clicks, long clicks and checkbox events passed to notifyTaskChecked are relayed
 * to those listeners. The last search text given to updateCursor decides which empty-state message
 * is shown.
 */
package lt.telnolor.tasker.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import lt.telnolor.tasker.demo.R;

import lt.telnolor.tasker.core.adapters.TaskCursorAdapter;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.demo.R;

public class AllTasksWidget extends LinearLayout implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public static final String COUNT_EXTRA = "COUNT";

    /**
     * Created only in init when attributes are supplied; with the one-argument constructor it
     * stays null, as do the list view, empty view and progress bar.
     */
    protected TaskCursorAdapter masterAdapter;

    private Context context;

    private ListView masterListView;

    private AllTasksType allTasksType;

    protected TextView emptyTaskView;

    private boolean isTablet;

    private LayoutInflater layoutInflater;

    private OnTaskClickListener onTaskClickListener;

    private String emptyViewMessage;
    private String emptyViewMessageSearch;
    private String searchText;

    private OnTaskCheckedListener onTaskCheckedListener;

    protected View container;

    private ProgressBar progressBar;

    public AllTasksWidget(Context context) {
        super(context);
        init(context, null);
    }

    public AllTasksWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public AllTasksWidget(Context context, AttributeSet attributeSet, int paramInt) {
        super(context, attributeSet, paramInt);
        init(context, attributeSet);
    }

    public AllTasksType getAllTasksType() {
        return allTasksType;
    }

    public TaskCursorAdapter getMasterAdapter() {
        return masterAdapter;
    }

    public ListView getMasterListView() {
        return masterListView;
    }

    public void showEmptyView() {
        updateEmptyText();
        if (emptyTaskView != null) {
            emptyTaskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the adapter's cursor and records the search text but does not refresh the empty
     * text; call showEmptyView afterwards so its message matches the new search.
     */
    public void updateCursor(Cursor cursor, String searchText) {
        if (masterAdapter != null) {
            masterAdapter.setCursor(cursor);
        }
        this.searchText = searchText;
    }

    // слушатель снимает себя после первого прохода разметки
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Versions before Jelly Bean only offer removeGlobalOnLayoutListener; the newer
                // name arrived at that API level, so the branch picks the one available at run
                // time.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Forwards the task id and its checkbox to the registered listener; with no listener the event
     * is dropped.
     */
    public void notifyTaskChecked(String taskId, CheckBox checkBox) {
        if (onTaskCheckedListener != null) {
            onTaskCheckedListener.onTaskChecked(taskId, checkBox);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adView, View v, int position, long id) {
        // The list's view id is sent along so one listener can serve several lists and tell which
        // one was tapped.
        int viewId = adView.getId();
        if (onTaskClickListener != null) {
            onTaskClickListener.onTaskClick(viewId, position);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns true so the long press counts as handled even without a listener; the int
        // position is widened to the listener's long parameter.
        if (onTaskClickListener != null) {
            onTaskClickListener.onTaskLongClick(position);
        }
        return true;
    }

    // устанавливает текст, который отображается (в случае пустого списка)
    public void setEmptyViewMessage(String message) {
        emptyViewMessage = message;
        updateEmptyText();
    }

    public void hideEmptyView() {
        if (emptyTaskView != null) {
            emptyTaskView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from every constructor, so a subclass override of onListViewCreated is called before
     * the subclass's own field initializers have run. Without attributes only the layout,
     * container and default messages are set up.
     */
    protected void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        isTablet = getResources().getBoolean(R.bool.is_tablet);
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View localView = layoutInflater.inflate(R.layout.widget_all_tasks, this);
        container = findViewById(R.id.container);

        emptyViewMessage = context.getString(R.string.lbl_empty_task_list);
        emptyViewMessageSearch = context.getString(R.string.lbl_empty_task_list_search);
        if (attributeSet != null) {
            final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.AllTasksWidget, 0, 0);
            // Starts at 0 and becomes -1 when the attribute is missing; either value goes to the
            // adapter as its row layout.
            int layout = 0;
            try {
                // A missing type attribute reads as -1, which fromValue turns into a null type
                // handed to the adapter.
                allTasksType = AllTasksType.fromValue(typedArray.getInt(R.styleable.AllTasksWidget_allTasksWidgetAllTasksType, -1));
                layout = typedArray.getResourceId(R.styleable.AllTasksWidget_allTasksWidgetLayout, -1);
            } finally {
                typedArray.recycle();
            }

            emptyTaskView = (TextView)localView.findViewById(R.id.empty_task_view);

            masterAdapter = new TaskCursorAdapter(context, layout, null, 0, allTasksType, this);
            masterListView = (ListView)localView.findViewById(R.id.master_list_view);
            masterListView.setOnItemClickListener(this);
            masterListView.setOnItemLongClickListener(this);
            progressBar = (ProgressBar)localView.findViewById(R.id.progressBar);
            // Runs after the click listeners are attached but before setAdapter, so a subclass can
            // adjust the list before data is bound.
            onListViewCreated(masterListView);
            masterListView.setAdapter(masterAdapter);
            masterAdapter.notifyDataSetChanged();

            // The layout's mock action bar is hidden when the is_tablet resource is true.
            if (isTablet) {
                View actionBar = localView.findViewById(R.id.actionbar_mockup);
                actionBar.setVisibility(View.GONE);
            }

            updateEmptyText();
        }
    }

    protected void onListViewCreated(ListView listView) {

    }

    private void updateEmptyText() {
        if (emptyTaskView == null) {
            return;
        }

        // Example: after updateCursor(c, "milk") the search message is shown; once the search text
        // is blank again the general message returns.
        if (StringUtils.isBlank(searchText)) {
            emptyTaskView.setText(emptyViewMessage);
        } else {
            emptyTaskView.setText(emptyViewMessageSearch);
        }
    }

    // устанавливает обработчик нажатий на элементы списка
    public void setOnTaskClickListener(OnTaskClickListener listener) {
        onTaskClickListener = listener;
    }

    public void setOnTaskCheckedListener(OnTaskCheckedListener listener) {
        onTaskCheckedListener = listener;
    }

    /**
     * Does nothing when the progress bar was never set up. Loading removes the list from layout;
     * finishing makes the bar INVISIBLE, so it still takes its space, and shows the list again.
     */
    public void setLoading(boolean isLoading) {
        if (progressBar != null) {
            if (isLoading) {
                progressBar.setVisibility(View.VISIBLE);
                masterListView.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(INVISIBLE);
                masterListView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static enum AllTasksType {
        General(0),
        Plan(1);

        private int code;

        AllTasksType(int code) {
            this.code = code;
        }

        public static AllTasksType fromValue(int type) {
            switch (type) {
                case 0: return General;
                case 1: return Plan;
                // Any other value yields null rather than an exception, so users of the type must
                // allow null.
                default: return null;
            }
        }
    }

    // интерфейс слушателя, который будет получать уведомления, когда пользователь
    // нажимает на элемент списка.
    public static interface OnTaskClickListener {
        void onTaskClick(int viewId, int position);
        /**
         * The position arrives as a long, while onTaskClick takes an int; a long press carries no
         * view id.
         */
        void onTaskLongClick(long position);
    }

    // слушатель, который получает уведомления, когда пользователь отмечает задачу.
    public static interface OnTaskCheckedListener {
        void onTaskChecked(String taskId, CheckBox checkedView);
    }

}
