/*
 * Builds Selection objects, which pair SQL where text holding ? placeholders with matching LIKE
 * arguments, for searching objects, tasks, or given table columns. Each builder joins its
 * conditions with OR, so a row matches when any listed column matches the query. A null or empty
 * query gives a Selection whose where and args are both null. The object and task searches go
 * through Selection.SelectionBuilder, while the column searches build the text themselves and wrap
 * it in parentheses.
 */
package lt.telnolor.tasker.core.f0.search;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.f0.search.Selection.SelectionBuilder;

public class SearchQueryBuilder {
    public static final int START = 1;

    public static Selection buildObjectSearch(String objectNameOrSerialNumber) {
        if (TextUtils.isEmpty(objectNameOrSerialNumber))
            return new Selection(null, null);

        SelectionBuilder builder = new SelectionBuilder();

        // serialNumber gets only a trailing wildcard, so it matches by prefix. For example, "ab"
        // yields "%ab%" for the four other conditions and "ab%" for serialNumber, giving five args
        // joined without outer parentheses.
        String percentWildcard = "%" + objectNameOrSerialNumber + "%";
        builder.addCondition("object", "title", percentWildcard)
                .addCondition("object", "address", percentWildcard)
                .addCondition("object", "city", percentWildcard)
                .addCondition("object", "serialNumber", objectNameOrSerialNumber + "%")
                .addCondition("client", "title", percentWildcard);

        return builder.build();
    }

    /**
     * The table and column checks throw before the empty-query check, so bad arguments fail even
     * when there is nothing to search for.
     */
    public static Selection buildColumnsSearch(String tableName, String[] columnsToSearch, String query) {
        if (TextUtils.isEmpty(tableName))
            throw new IllegalArgumentException("tableName can not be empty");

        if (columnsToSearch == null)
            throw new IllegalArgumentException("columnsToSearch can not be null");

        if (columnsToSearch.length < 1)
            throw new IllegalArgumentException("array columnsToSearch can not be empty");

        if (TextUtils.isEmpty(query))
            return new Selection(null, null);

        StringBuilder whereBuilder = new StringBuilder();
        List<String> args = new ArrayList<>();
        boolean start = true;
        for (String column : columnsToSearch) {
            // A null column is skipped without adding an argument, which keeps placeholders and
            // args aligned. If every entry is null, the where becomes "()" with no args.
            if (column == null) continue;
            if (!start) whereBuilder.append(" OR ");

            // Table and column names go into the SQL text as given, while the query travels only
            // as a bound argument. For example, table "task", columns {"title","code"} and query
            // "x" give "(task.title LIKE ? OR task.code LIKE ?)" with args {"%x%","%x%"}.
            whereBuilder.append(String.format("%s.%s LIKE ?", tableName, column));
            args.add("%" + query + "%");
            start = false;
        }

        final String where = "(" + whereBuilder.toString() + ")";
        final String[] argsArray = args.toArray(new String[args.size()]);
        return new Selection(where, argsArray);
    }

    public static Selection buildTableColumnsSearch(List<ColumnRef> getTableColumns, String query) {
        if (getTableColumns == null)
            throw new IllegalArgumentException("getTableColumns can not be null");

        if (getTableColumns.size() == 0)
            throw new IllegalArgumentException("getTableColumns can not be with size of 0");

        if (TextUtils.isEmpty(query))
            return new Selection(null, null);

        StringBuilder whereBuilder = new StringBuilder();
        List<String> args = new ArrayList<>();
        boolean start = true;
        for (ColumnRef columnRef : getTableColumns) {
            // Same rules as buildColumnsSearch, except that each ColumnRef names its own
            // sourceTable, so columns from different tables can be mixed.
            if (columnRef == null) continue;
            if (!start) whereBuilder.append(" OR ");

            whereBuilder.append(String.format("%s.%s LIKE ?", columnRef.sourceTable, columnRef.sourceColumn));
            args.add("%" + query + "%");
            start = false;
        }

        final String where = "(" + whereBuilder.toString() + ")";
        final String[] argsArray = args.toArray(new String[args.size()]);
        return new Selection(where, argsArray);
    }

    public static Selection buildTaskSearch(String query) {
        if (TextUtils.isEmpty(query))
            return new Selection(null, null);

        SelectionBuilder builder = new SelectionBuilder();
        builder.addCondition("task", "title", "%" + query + "%")
                .addCondition("taskType", "title", "%" + query + "%")
                .addCondition("task", "taskTypeGuid", "%" + query + "%")
                .addCondition("task", "objectGuid", "%" + query + "%")
                .addCondition("task", "code", "%" + query + "%")
                .addCondition("client", "title", "%" + query + "%")
                .addCondition("object", "address", "%" + query + "%")
                .addCondition("object", "serialNumber", query + "%")
                .addCondition("object", "title", "%" + query + "%")
                .addCondition("object", "city", "%" + query + "%");

        return builder.build();
    }
}
