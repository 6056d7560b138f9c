/*
 * Shows a task's notes as list rows, each with an optional section header, a title and a
 * horizontal strip of note images. newView builds a row once and stores a NoteViewHolder in its
 * tag; bindView reads the title, guid, visible and IMAGE_PATHS columns of the current row and
 * fills that holder. A header appears above a row when headers are enabled and the row is either
 * the first one or its visible flag differs from the previous row's. The cursor is therefore
 * expected to keep rows with the same visibility together.
 */
package lt.telnolor.tasker.core.notes.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.demo.R;

public class ReportNoteAdapter extends CursorListAdapter {

    public static final String TAG = ReportNoteAdapter.class.getSimpleName();

    public enum RowType {
        Regular(10000),
        WithHeader(10001);
        private int code;

        RowType(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Maps 0 to Regular and 1 to WithHeader, and returns null for any other code.
         */
        public static RowType fromCode(int code) {
            switch (code) {
                case 0:
                    return Regular;
                case 1:
                    return WithHeader;
                default:
                    return null;
            }
        }
    }

    private final Context context;
    private final String taskId;

    private final boolean showOnlyVisible;

    /**
     * Boxed, and bindView unboxes it on every bind, so it must not be null.
     */
    private final Boolean showHeaders;

    public ReportNoteAdapter(Context context, String lastSyncedTaskGuid, Boolean showHeaders, boolean showOnlyVisible) {
        // Starts with no cursor and auto-requery on; the mapping pairs guid, title and IMAGE_PATHS
        // with the empty view, title and image ids.
        super(context, R.layout.activity_lw_finish_adapter_note, null,
                new String[]{"guid",
                        "title", "IMAGE_PATHS"},
                new int[]{R.id.empty_view, R.id.title, R.id.image}, true
        );

        this.context = context;
        taskId = lastSyncedTaskGuid;
        this.showHeaders = showHeaders;
        this.showOnlyVisible = showOnlyVisible;
    }

    class NoteViewHolder {
        public TextView titleView;
        public TextView headerView;
        public RecyclerView recyclerView;
    }

    /**
     * Splits the semicolon-separated paths and hands them to the row's image strip; for example
     * "a.jpg;b.jpg" gives two images.
     */
    private void bindNotes(RecyclerView listView, String noteGuid, String imagePaths) {

        List<String> imagePathList = new ArrayList<>();
        if (imagePaths != null) {
            imagePathList.addAll(Arrays.asList(imagePaths.split(";")));
        }

        // A null path column yields no images, so the strip is hidden and its adapter is left
        // untouched.
        if (imagePathList.size() == 0) {
            listView.setVisibility(View.GONE);
            return;
        }

        // createGroupView attaches this adapter to every row it builds; the note guid is what the
        // gallery later receives as the selected index.
        NoteImageAdapter adapter = (NoteImageAdapter) Objects.requireNonNull(listView.getAdapter());
        adapter.setImages(noteGuid, imagePathList);
        listView.setVisibility(View.VISIBLE);
    }

    private View createGroupView(Context context, Cursor cursor) {

        NoteViewHolder noteViewHolderView = new NoteViewHolder();

        ViewGroup view = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.activity_lw_finish_adapter_note, null);
        // The header text is first set from the cursor row used to create the view; bindView
        // updates it and toggles its visibility.
        View headerView = createHeaderView(context, cursor);
        // Inserted as the first child so the header sits above the title and the image strip.
        view.addView(headerView, 0);

        noteViewHolderView.titleView = (TextView) view.findViewById(R.id.title);
        noteViewHolderView.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        noteViewHolderView.recyclerView.setLayoutManager(
                new LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                )
        );

        // Each row gets its own image adapter bound to the task id and visibility filter;
        // bindNotes later only replaces its images.
        noteViewHolderView.recyclerView.setAdapter(
                new NoteImageAdapter(this.taskId, this.showOnlyVisible)
        );

        // Found by the id that buildHeaderStyle assigned to the inserted header.
        noteViewHolderView.headerView = (TextView) view.findViewById(R.id.reportManagerNoteHeaderId);
        view.setTag(noteViewHolderView);
        return view;
    }

    private TextView createHeaderView(Context context, Cursor cursor) {
        TextView headerView = buildHeaderStyle(context);

        boolean visible = cursor.getInt(cursor.getColumnIndex("visible")) == 1;

        if (visible) {
            headerView.setText(R.string.lbl_visible_notes_title);
        } else {
            headerView.setText(R.string.lbl_invisible_notes_title);
        }
        return headerView;
    }

    @NonNull
    private TextView buildHeaderStyle(Context context) {
        TextView headerView;
        headerView = new TextView(context);
        headerView.setTextColor(context.getResources().getColor(R.color.task_subtitle_color));
        headerView.setAllCaps(true);
        headerView.setTextSize(16);
        // Hidden until bindView decides that this row starts a section.
        headerView.setVisibility(View.GONE);
        int paddingTop = (int) TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        // Padding is given in dp and converted to pixels for the current screen: 20 left, 15 top,
        // 5 right and 5 bottom.
        headerView.setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics()),
                paddingTop,
                paddingTop);
        headerView.setId(R.id.reportManagerNoteHeaderId);
        headerView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        return headerView;
    }

    /**
     * Decides whether the row at cursorPos starts a section by comparing its visible flag with the
     * previous row's, for example flags 1, 1, 0 give WithHeader, Regular, WithHeader. With no
     * cursor it returns null, which bindView treats as no header.
     */
    private RowType getRowType(int cursorPos) {
        final Cursor cursor = getCursor();
        if (cursor == null) {
            return null;
        }
        //Just iterate through cursor if cursor supplied
        cursor.moveToPosition(cursorPos);
        boolean visible, visiblePrevious;
        int listPosition = cursorPos - 1;
        int empty = -1;
        // Position 0 has no previous row, so it always gets a header.
        if (listPosition == empty) {
            return RowType.WithHeader;
        }
        cursor.moveToPosition(listPosition);
        visiblePrevious = cursor.getInt(cursor.getColumnIndex("visible")) == 1;
        // Moving back to cursorPos leaves the shared cursor where bindView expects it when it
        // reads the rest of the row.
        cursor.moveToPosition(cursorPos);
        visible = cursor.getInt(cursor.getColumnIndex("visible")) == 1;

        if (visiblePrevious != visible) {
            return RowType.WithHeader;
        }

        return RowType.Regular;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        NoteViewHolder viewHolder = ((NoteViewHolder) view.getTag());

        // getRowType moves the cursor but ends on this same position, so the column reads below
        // still see this row.
        RowType rowType = getRowType(cursor.getPosition());

        if (viewHolder.headerView != null) {
            // The header text is set again on every bind because a reused row view may have shown
            // the other section's title.
            if (showHeaders && rowType == RowType.WithHeader) {
                boolean visible = cursor.getInt(cursor.getColumnIndex("visible")) == 1;
                viewHolder.headerView.setText(visible
                        ? R.string.lbl_visible_notes_title
                        : R.string.lbl_invisible_notes_title);
                viewHolder.headerView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.headerView.setVisibility(View.GONE);
            }
        }
        String title = cursor.getString(cursor.getColumnIndex("title"));
        String noteGuid = cursor.getString(cursor.getColumnIndex("guid"));

        // A blank title is shown as " - ".
        viewHolder.titleView.setText(!StringUtils.isBlank(title) ? title : " - ");
        String imagesPaths = cursor.getString(cursor.getColumnIndex("IMAGE_PATHS"));
        bindNotes(viewHolder.recyclerView, noteGuid, imagesPaths);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Row views are built in full here; bindView only updates them.
        return createGroupView(context, cursor);
    }
}
