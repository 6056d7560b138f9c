/*
 * Builds an SQLite UPDATE statement for an annotated model from a ContentValues map. prepare
 * checks that every key is a model column and writes each key as column=? in one pass. It returns
 * the SQL followed by the column names in placeholder order. The selection text is appended
 * verbatim as the WHERE clause when it is non-empty. Timestamp columns get no special handling
 * here, and prepare does not call currentDate.
 */
package storage.statement;

import android.content.ContentValues;

import com.google.common.base.Strings;

import java.util.LinkedList;
import java.util.List;

import app.db.provider.AbstractDatabaseProvider;
import app.logging.Logger;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

public class UpdateStatement extends TableStatement {

    public UpdateStatement(Logger logger, Class classModel) {
        super(logger, classModel);
    }

    @Override
    public String[] prepare(ContentValues contentValues, String selection) {
        if (tableName == null) {
            throw new IllegalArgumentException("Run #extract first!");
        }
        if (contentValues == null) {
            throw new IllegalArgumentException("contentValues == null");
        }
        if (contentValues.size() == 0) {
            throw new IllegalArgumentException(
                    "contentValues.size() == 0");
        }
        // Sanitize content values.
        for (String column : contentValues.keySet()) {
            if (!columns.contains(column)) {
                throw new IllegalArgumentException(
                        String.format(
                                "contentValues holds an item '%s' " +
                                        "that does not belong to '%s' " +
                                        "entity!",
                                column, tableName));
            }
        }
        // Columns to update.
        StringBuilder updateColumns = new StringBuilder();
        List<String> updateArguments = new LinkedList<>();
        for (String column : contentValues.keySet()) {
            // Keys a and b yield a=?,b=? once the trailing comma is dropped; the size check above
            // guarantees at least one entry.
            updateColumns.append(column).append("=?").append(",");
            updateArguments.add(column);
        }
        updateColumns.deleteCharAt(updateColumns.length() - 1);
        // Prepare arguments.
        String[] arguments = new String[updateArguments.size() + 1];
        // Only slots 0 and 1 are filled; slot 2 stays null, and format never reads it.
        String[] sqlArguments = new String[3];
        sqlArguments[0] = tableName;
        sqlArguments[1] = updateColumns.toString();
        // The SET placeholders come before the WHERE text in the SQL, so any ? inside the
        // selection follows them in binding order.
        arguments[0] = format(sqlArguments, selection);
        for (int i = 1; i < updateArguments.size() + 1; i++) {
            arguments[i] = updateArguments.get(i - 1);
        }
        return arguments;
    }

    @Override
    protected String currentDate() {
        return AbstractDatabaseProvider.dateFormatter.format(
                OffsetDateTime.now(ZoneOffset.UTC));
    }

    @Override
    protected String format(String[] sqlArguments, String selection) {
        final StringBuilder sql = new StringBuilder();
        // This produces a double space before SET, as in UPDATE t  SET a=?,b=? WHERE id=?; SQLite
        // ignores the extra whitespace.
        sql.append("UPDATE").append(" ")
                .append(sqlArguments[0]).append(" ")
                .append(" SET ")
                .append(sqlArguments[1]);
        // A null or empty selection leaves no WHERE clause, so the update applies to every row of
        // the table.
        if (!Strings.isNullOrEmpty(selection)) {
            sql.append(" WHERE ").append(selection);
        }
        return sql.toString();
    }
}
