/*
 * Represents one filter choice: a title, the SQL selection and ordering of a Filter2 kind, the
 * owning user guid, and a cached count. refreshCount runs a count query on the all-tasks content
 * URI for the counted types, combining the kind's selection with the caller's Selection. buildArgs
 * supplies values for the kind's placeholders ahead of the caller's own arguments.
 */
package lt.telnolor.tasker.core.filters;

import android.content.ContentResolver;
import android.database.Cursor;
import android.text.TextUtils;

import lt.telnolor.tasker.core.f0.search.Selection;
import lt.telnolor.tasker.core.models.core.AllTasks;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;

import org.threeten.bp.OffsetDateTime;

public class FilterEntry {
    final String title;
    final String selection;
    final String orderBy;
    private final TaskFilters.Filter2 kind;
    /**
     * Row count from the last refreshCount; -1 marks an entry that is not counted and makes
     * FilterAdapter hide its count.
     */
    int count;
    private ItemType itemType;
    private String guid;

    public FilterEntry(String userGuid, String title, ItemType type, TaskFilters.Filter2 kind) {
        this.title = title;
        this.selection = kind.getSelection();
        this.itemType = type;
        this.orderBy = kind.getOrderBy();
        // The guid is checked here because buildArgs binds it to the selection's first
        // placeholder.
        Preconditions.checkNotEmpty(userGuid, "user does not have guid");
        this.guid = userGuid;
        Preconditions.checkNotNull(kind);
        this.kind = kind;
    }

    /**
     * Only TaskType entries add the caller's where clause, wrapped in parentheses so its OR terms
     * stay grouped. PlanSelectedTasks counts with its own selection and no caller arguments, and
     * every other type gets -1 without a query.
     */
    public void refreshCount(ContentResolver resolver, Selection filter) {
        String selection = this.selection;
        if (itemType == ItemType.TaskType && !TextUtils.isEmpty(filter.getWhere())) {
            selection = this.selection + " AND (" + filter.getWhere() + ")";
        }
        Cursor cursor;
        if (itemType == ItemType.TaskType || itemType == ItemType.PlanSelectedTasks) {
            // The kind's arguments come first, then the filter's, matching the order of
            // placeholders in the combined selection.
            cursor = resolver.query(AllTasks.ALL_TASKS_URI, TaskFilters.COUNT_COLUMNS, selection, buildArgs(itemType == ItemType.TaskType ? filter.getArgs() : null), null);
        } else {
            count = -1;
            return;
        }
        // An empty result gives a count of 0.
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
            cursor.close();
        } else {
            count = 0;
        }
        cursor.close();
    }

    public TaskFilters.Filter2 getKind() {
        return kind;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getSelection() {
        return selection;
    }

    /**
     * Counts '?' in the kind's own selection only. One placeholder gives [guid]; two give [guid,
     * today's formatted date followed by %], as for TODAY; any other number gives null. The
     * caller's args are appended after these.
     */
    public String[] buildArgs(String[] args) {
        String[] toConcat = null;
        int params = 0;
        for (int i = 0, length = selection.length(); i < length; i++) {
            if (selection.charAt(i) == '?') {
                params++;
            }
        }
        if (params == 1) {
            toConcat = new String[]{String.valueOf(guid)};
        } else if (params == 2) {
            String today = DateTimeFormats.dateFormatter().format(OffsetDateTime.now());
            toConcat = new String[]{String.valueOf(guid), today + "%"};
        }
        if (args == null) {
            return toConcat;
        } else {
            return AppUtils.concatArraysInferred(toConcat, args);
        }
    }
}
