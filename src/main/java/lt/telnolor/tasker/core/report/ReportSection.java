/*
 * Holds one report section: its id, its loader id, its optional header layout and title, the
 * adapter that shows its rows, and the content query used to load them. createLoader turns the
 * stored URI, projection, selection, arguments and sort order into a CursorLoader, so each section
 * loads its own cursor.
 */
package lt.telnolor.tasker.core.report;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.widget.BaseAdapter;

import java.util.Objects;

public class ReportSection {

    private String tag = ReportSection.class.getSimpleName();
    private String sectionId;
    private BaseAdapter adapter;
    private String title;
    private int headerLayout;
    private int loaderId;
    private Uri uri;
    private String[] projection;
    private String selection;
    private String[] selectionArgs;
    private String sortOrder;

    public ReportSection(String tagId, int loaderId, int layout, String title, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, BaseAdapter adapter) {
        // Only the section id must be non-null, since ReportManager keys loader ids by it; title,
        // URI and adapter may be null.
        Objects.requireNonNull(tagId);

        this.sectionId = tagId;
        this.title = title;
        // 0 means no extra header layout; ReportManager skips registering one.
        this.headerLayout = layout;
        this.loaderId = loaderId;
        this.uri = uri;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.projection = projection;
        this.sortOrder = sortOrder;
        this.adapter = adapter;
    }

    public BaseAdapter getAdapter() {
        return this.adapter;
    }

    public int getHeaderLayout() {
        return headerLayout;
    }

    /**
     * Each call builds a new CursorLoader from the stored query parts.
     */
    public Loader<Cursor> createLoader(Context context) {
        return new CursorLoader(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    public String[] getProjection() {
        return projection;
    }


    public String getSectionId() {
        return sectionId;
    }

    public String getTitle() {
        return title;
    }

    public String getSelection() {
        return selection;
    }

    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public int getLoaderId() {
        return loaderId;
    }

    public Uri getUri() {
        return uri;
    }
}
