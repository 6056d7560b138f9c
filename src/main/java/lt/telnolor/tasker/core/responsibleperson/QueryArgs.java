package lt.telnolor.tasker.core.responsibleperson;

/**
 * A table (or join view) name with the selection and its bound arguments, as built by
 * ResponsiblePersonQueries for the responsible person drop down.
 */
public class QueryArgs {

    public final String table;
    public final String selection;
    public final String[] selectionArgs;

    public QueryArgs(String table, String selection, String[] selectionArgs) {
        this.table = table;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }
}
