/*
 * Builds an SQLite INSERT OR ABORT statement for an annotated model from a ContentValues map.
 * prepare rejects keys that are not model columns, then walks the keys once. It writes most values
 * as ? placeholders and inlines the updated and created timestamps as quoted literals. When a guid
 * is present, created is resolved inside the SQL so an existing row's creation date is kept.
 * Missing timestamps fall back to the current UTC time. The returned array holds the SQL first,
 * then one column name per placeholder in placeholder order.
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

/**
 * Inserts a set of values into the table.
 */
public class InsertStatement extends TableStatement {

    private Logger logger;

    public InsertStatement(Logger logger, Class classModel) {
        super(logger, classModel);
        this.logger = logger;
    }

    @Override
    public String[] prepare(ContentValues contentValues, String selection) {
        if (tableName == null) {
            throw new IllegalArgumentException("Run #extract first!");
        }
        if (contentValues == null) {
            throw new IllegalArgumentException("contentValues == null");
        }
        // At least one key is required because the trailing-comma removal below deletes the last
        // character of each builder.
        if (contentValues.size() == 0) {
            throw new IllegalArgumentException(
                    "contentValues.size() == 0");
        }
        // Sanitize content values.
        for (String column : contentValues.keySet()) {
            // Keys must match the column names read from the model's @Column fields; one unknown
            // key fails the whole statement.
            if (!columns.contains(column)) {
                throw new IllegalArgumentException(
                        String.format(
                                "contentValues holds an item '%s' " +
                                        "that does not belong to '%s' " +
                                        "entity!",
                                column, tableName));
            }
        }
        List<String> objects = new LinkedList<>();
        StringBuilder insertColumns = new StringBuilder();
        StringBuilder insertArguments = new StringBuilder();
        // Columns, values and placeholder names are built in this single pass over keySet, so
        // their orders always line up.
        for (String key : contentValues.keySet()) {
            insertColumns.append(key).append(",");
            if ("updated".equals(key)) {
                // The cast expects updated to be stored as a String. A null or empty value is
                // replaced by the current date and logged as a warning.
                String updated = (String) contentValues.get("updated");

                if (Strings.isNullOrEmpty(updated)) {
                    updated = "'" + currentDate() + "'";
                    logger.warn(TAG,
                            "updated set to current date");
                } else {
                    // Single quotes are doubled to escape them inside the SQL literal, so it's
                    // becomes 'it''s'.
                    updated = "'" + updated.replace("'", "''") + "'";
                }
                insertArguments.append(String.format("%s,", updated));
            } else if ("created".equals(key) &&
                    contentValues.containsKey("guid")) {
                String created =
                        (String) contentValues.get("created");
                created =
                        ((Strings.isNullOrEmpty(created)) ? null :
                                ("'" + created.replace("'", "''") + "'"));
                // Java formats a null created as the word null, which SQLite reads as NULL.
                // COALESCE then falls through to the created value already stored for the same
                // guid, and then to the current date. For example, guid g1 with no created becomes
                // COALESCE(null, (SELECT created FROM t WHERE guid = 'g1'), now).
                insertArguments.append(String.format(
                        "COALESCE" +
                                "(%s," +
                                " (SELECT %s FROM %s " +
                                "WHERE %s = '%s')" +
                                ", '%s')" +
                                "," +
                                "",
                        created,
                        key,
                        tableName,
                        "guid",
                        String.valueOf(contentValues.get("guid")).replace("'", "''"),
                        currentDate()));
            } else
                if ("created".equals(key)) {
                    // Without a guid there is no row to look up, so an empty created falls back to
                    // the current date and is logged as an error.
                    String created = (String) contentValues.get("created");
                    if (Strings.isNullOrEmpty(created)) {
                        created = "'" + currentDate() + "'";
                        logger.error(TAG,
                                "created set to current date, should not be called," +
                                        " possible there are no guid value," +
                                        " or called 'insert into table' without created date");
                    } else {
                        created = "'" + created.replace("'", "''") + "'";
                    }
                    insertArguments.append(String.format("%s,", created));
                } else {

                    // Other columns become placeholders, and the key name, not its value, takes
                    // the matching position in the returned array.
                    insertArguments.append("?,");
                    objects.add(key);
                }
        }

        // Drops the trailing comma from both lists, so a single key gives a and ? rather than a,
        // and ?,.
        insertColumns.deleteCharAt(insertColumns.length() - 1);
        insertArguments.deleteCharAt(insertArguments.length() - 1);
        // Prepare arguments.
        String[] sqlArguments = new String[objects.size() + 1];
        // format reads only positions 0 to 2 and ignores selection, so an insert never gets a
        // WHERE clause.
        sqlArguments[0] = format(new String[]{tableName, insertColumns
                .toString(), insertArguments.toString()}, selection);
        // Column names follow the SQL at indices 1..n. For example, keys name, updated and age
        // give {sql, "name", "age"}, with updated inlined.
        for (int i = 1; i < objects.size() + 1; i++) {
            sqlArguments[i] = objects.get(i - 1);
        }
        return sqlArguments;
    }

    @Override
    protected String currentDate() {
        // Formats the current instant in UTC with the provider's shared formatter; used for
        // missing updated and created values.
        return AbstractDatabaseProvider.dateFormatter.format(
                OffsetDateTime.now(ZoneOffset.UTC));
    }

    @Override
    protected String format(String[] sqlArguments, String selection) {
        return String.format(
                "INSERT OR ABORT INTO %s (%s) VALUES (%s)",
                sqlArguments[0],
                sqlArguments[1],
                sqlArguments[2]);
    }

}
