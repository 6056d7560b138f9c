/*
 * Asks a content provider whether a live row already holds the same values in a table's unique
 * columns, which come from the settings for each table. Matching ignores case, leaves out the row
 * with the given guid and counts only rows with deleted = 0. A table with no rules, no relevant
 * values or a failing query counts as unique.
 */
package lt.telnolor.tasker.core.validators;

import android.content.ContentResolver;
import android.database.Cursor;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public class UniqueValidator {
    private SettingsSingleton settings;
    private ContentResolver mResolver;

    public UniqueValidator(ContentResolver resolver, SettingsSingleton settings) {
        Preconditions.checkNotNull(resolver);
        Preconditions.checkNotNull(settings);
        this.mResolver = resolver;
        this.settings=settings;
    }

    public boolean isUnique(String table, String guid, Map<String, String> newValues) {
        List<String> rules = settings.getUniqueColumnsForTable(table);
        if (rules == null) {
            return true;
        }
        String where;
        String[] whereArgs;
        StringBuilder builder = new StringBuilder();
        List<String> argsList = new LinkedList<>();
        // Keys outside the rules and null values are left out: with rules [code, name] and values
        // {code: A1, name: null}, only "code =?" is added, with the argument A1.
        for (String key : newValues.keySet()) {
            if (!rules.contains(key)) {
                continue;
            }
            String value = newValues.get(key);
            if (value == null) {
                continue;
            }
            if (builder.length() > 0)
                builder.append(" AND ");
            builder.append(key);
            builder.append(" =? COLLATE NOCASE ");
            argsList.add(value);
        }
        // With no unique column values to compare, nothing can clash.
        if (builder.length() == 0) {
            return true;
        }
        // With a null guid every live row is compared; otherwise the row with that guid is
        // excluded, so it cannot clash with itself.
        if (guid != null) {
            if (builder.length() > 0)
                builder.append(" AND ");
            builder.append("guid != ? COLLATE NOCASE");
            argsList.add(guid);
        }
        if (builder.length() > 0)
            builder.append(" AND ");
        // Only live rows are counted.
        builder.append("deleted = 0 ");
        where = builder.toString();
        whereArgs = argsList.toArray(new String[argsList.size()]);
        try {
            Cursor cursor = mResolver.query(ProviderSchema.getUriForPath(table),
                    new String[]{"COUNT(guid)"}, where, whereArgs, null);
            Preconditions.checkNotNull(cursor);
            cursor.moveToFirst();
            int rows = cursor.getInt(0);
            cursor.close();
            // The value is unique only when no matching row is counted.
            return rows == 0;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.reportException(e);
        }
        return true;
    }
}
