package storage.statement;

import android.content.ContentValues;

import com.google.common.base.Strings;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

import app.logging.Logger;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.Table;

/**
 * Base for statements built from a model class. The table name and columns are read once, in the
 * constructor.
 */
public abstract class TableStatement {
    public static final String TAG = "a";

    public static final int STATE_ZERO = 0;

    public static final int STATE_ONE = 1;

    public static final int STATE_TWO = 2;
    /**
     * The model's table name.
     */
    String tableName;
    /**
     * Table columns as defined in models.
     */
    Set<String> columns;
    /**
     * Table's model class.
     */
    Class modelClass;
    private Logger logger;

    public TableStatement(Logger logger1, Class classModel) {
        if (classModel == null) {
            throw new IllegalArgumentException("classModel == null");
        }
        this.modelClass = classModel;
        logger = logger1;
        // This runs before any subclass field is assigned, so extraction may only use fields of
        // this class.
        extractColumns();
    }

    /**
     * Extracts table name and columns from the defined model fields.
     */
    private void extractColumns() {
        final Table table = (Table) modelClass.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException("@Table == null");
        }
        this.tableName = table.value();
        if (Strings.isNullOrEmpty(tableName)) {
            throw new IllegalArgumentException("extractTable is empty");
        }
        columns = new LinkedHashSet<>();
        // getFields returns only public fields, inherited ones included. A column must be a public
        // static String constant whose value is the column name.
        for (Field field : modelClass.getFields()) {
            final Column column = field.getAnnotation(Column.class);
            if (column == null) {
                continue;
            }
            try {
                // Annotated fields that are not String are skipped without notice.
                if (String.class.isAssignableFrom(
                        field.getType())) {
                    // field.get(null) reads a static field. A non-static annotated field throws
                    // NullPointerException here, which is not caught.
                    columns.add(((String) field.get(null)));
                }
            } catch (IllegalAccessException e) {
                // A column that cannot be read is logged and left out. Content values that use it
                // are then rejected by prepare.
                logger.debugWithThrowable(TAG, "Errors extracting model " +
                                modelClass,
                        e);
            }
        }
    }

    /**
     * Formats prepared SQL string with required values for the query.
     *
     * @param contentValues filled content values
     * @param selection     selection string
     * @return SQL format + arguments
     */
    public abstract String[] prepare(ContentValues contentValues, String selection);

    protected abstract String currentDate();

    /**
     * Formats prepared SQL string with required values for the query.
     *
     * @return SQL formatted string
     */
    protected abstract String format(String[] sqlArguments, String selection);

}
