/*
 * Binds rows of report totals into a caller-supplied layout, copying each named column into the
 * BaseLabelField with the matching view id. newView inflates that layout and, for every row except
 * the one titled with the lbl_total_all string, adds a touch handler to the item_container view.
 * The handler tints the container while pressed and calls the caller's click listener on release.
 * When a listener is given, the row title is stored as the container's tag so the listener can
 * tell which row was tapped.
 */
package lt.telnolor.tasker.core.notes.adapters;

import android.app.FragmentManager;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import lt.telnolor.tasker.core.adapters.inflater.CursorAdapterBase;
import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.demo.R;

public class ReportTotalsAdapter extends CursorAdapterBase {

    /**
     * Column names callers can use in columnNames; newView also reads TITLE_COLUMN directly.
     */
    public static final String TITLE_COLUMN = "title";
    public static final String TOTAL_WITHOUT_VAT_COLUMN = "total_without_vat";
    public static final String TOTAL_VAT_COLUMN = "total_vat";
    public static final String TOTAL_WITH_VAT_COLUMN = "total_with_vat";
    public static final String GUID_COLUMN = "guid";
    public static final String REPORT_MANAGER_URI_COLUMN = "report_manager_uri";

    private String[] columnNames;
    private Context context;
    private View.OnClickListener onClickListener;
    private int layoutResId;
    private int[] viewIds;
    private String taskGuid;
    private static final String TAG = ReportTotalsAdapter.class.getSimpleName();

    public ReportTotalsAdapter(Context context, FragmentManager fragmentManager, Cursor cursor
            , int layoutResId, String[] columnNames, int[] controlIds, View.OnClickListener onClickListener,
                               String taskGuid) {
        super(context, cursor, true);
        this.context = context;
        this.onClickListener = onClickListener;
        this.layoutResId = layoutResId;
        this.columnNames = columnNames;
        this.viewIds = controlIds;
        this.taskGuid = taskGuid;
    }

    @Override
    public void bindView(View v, Context context, Cursor cursor) {
        if (cursor.getCount() > 0) {
            // columnNames and viewIds are parallel arrays: entry i of each pairs a column with a
            // view, so columnNames must be at least as long as viewIds.
            for (int i = 0; i < viewIds.length; i++) {
                BaseLabelField labelBox = (BaseLabelField) v.findViewById(viewIds[i]);
                String msg = cursor.getString(cursor.getColumnIndex(columnNames[i]));
                // Missing views and blank values are skipped, which leaves the view's existing
                // text unchanged.
                if (labelBox != null && !StringUtils.isBlank(msg)) {
                    labelBox.setText(msg);
                }
            }
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout parameters from the XML are not applied.
        View view = inflater.inflate(layoutResId, null);
        View itemView = view.findViewById(R.id.item_container);
        if (itemView != null) {
            // The title and touch handling are set up from the cursor row used to create the view,
            // not in bindView.
            if (cursor.getCount() > 0) {
                String title = cursor.getString(cursor.getColumnIndex(ReportTotalsAdapter.TITLE_COLUMN));
                // The grand-total row is recognised by its localized label, so that row gets no
                // press feedback and no click.
                if (!title.equals(this.context.getString(R.string.lbl_total_all))) {
                    itemView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            final int action = event.getAction();
                            // ACTION_DOWN tints the container, and CANCEL and UP clear the tint;
                            // only UP counts as a click, and other actions such as MOVE leave the
                            // tint unchanged.
                            switch (action) {
                                case MotionEvent.ACTION_DOWN: {
                                    itemView.setBackgroundColor(AppUtils.getColorCompat(
                                            ReportTotalsAdapter.this.context, R.color.color_green_semi_transparent));
                                    break;
                                }
                                case MotionEvent.ACTION_CANCEL: {
                                    itemView.setBackgroundColor(AppUtils.getColorCompat(
                                            ReportTotalsAdapter.this.context, android.R.color.transparent));
                                    break;
                                }
                                case MotionEvent.ACTION_UP: {
                                    itemView.setBackgroundColor(AppUtils.getColorCompat(
                                            ReportTotalsAdapter.this.context, android.R.color.transparent));
                                    if (onClickListener != null) {
                                        onClickListener.onClick(itemView);
                                    }
                                    break;
                                }
                            }
                            // Returning false lets the view's own touch handling run after this
                            // handler.
                            return false;
                        }
                    });
                }
                // The tag carries the row title to the click listener, which receives itemView as
                // its argument.
                if (onClickListener != null) {
                    itemView.setTag(title);
                }
            }
        }
        return view;
    }
}
