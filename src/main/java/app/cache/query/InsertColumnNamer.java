/*
 * Builds an INSERT OR REPLACE statement for a model instance. The table comes from its class's
 * @Table value and the column list from the keys of the ContentValues that its pack method
 * returns. getColumnName checks each requirement in turn and throws IllegalArgumentException at
 * the first one that fails. getTableName is unsupported because the column list can only come from
 * an instance.
 */
package app.cache.query;

import android.content.ContentValues;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;

import java.lang.annotation.Annotation;
import java.util.Set;

import lt.telnolor.database_cp.annotations.Table;

import app.database.StatementFactory;
import storage.query.api.ColumnNamer;
import storage.query.api.IndexProvider;
import storage.query.api.Packable;
import storage.query.api.Packer;

public class InsertColumnNamer implements ColumnNamer {

    @Override
    @SuppressWarnings("unchecked")
    public String getColumnName(Class clazz, Packable instance) throws IllegalArgumentException, UnsupportedOperationException {

        if (clazz == null) {
            throw new IllegalArgumentException("Cant create query for a null value!");
        }

        Annotation tableAnnotation = clazz.getAnnotation(Table.class);

        if (tableAnnotation == null) {
            throw new IllegalArgumentException("Provided class does not have @Table annotation!");
        }

        // The class must implement both Packer and IndexProvider, since pack() supplies the values
        // and the instance's index columns decide which row is replaced.
        if (!Packer.class.isAssignableFrom(clazz)) {
            throw new IllegalArgumentException("Provided class does not implement DBPackable!");
        }

        if (!IndexProvider.class.isAssignableFrom(clazz)) {
            throw new IllegalArgumentException("Provided class does not implement DBIndexable!");
        }

        String table = ((Table) tableAnnotation).value();
        if (Strings.isNullOrEmpty(table)) {
            throw new IllegalArgumentException("Table annotation does not have table value!");
        }

        // pack decides which columns the statement lists, after sanitising by StatementFactory.
        Object packed = ((Packer) instance).pack();

        if (packed == null) {
            throw new IllegalArgumentException("DBPackable#pack == null");
        }

        if (!ContentValues.class.isInstance(packed)) {
            throw new IllegalArgumentException("DBPackable must provide ContentValues!");
        }

        ContentValues contentValues = ((ContentValues) packed);

        // An empty ContentValues is rejected because it would give an empty column list and no
        // placeholders.
        if (contentValues.size() == 0) {
            throw new IllegalArgumentException("DBPackable cant be empty!");
        }

        // Only the keys are used, because the values are bound later through placeholders. For
        // example, keys {guid, name} give "INSERT OR REPLACE INTO t (guid,name) VALUES (...)" with
        // the placeholder list built from the same key set.
        Set<String> values = StatementFactory.sanitizeValues(contentValues).keySet();

        // create statement for insert
        return String.format("INSERT OR REPLACE INTO %s (%s) VALUES (%s)", table,
                Joiner.on(",").join(values.iterator()),
                StatementFactory.placeholders(values)
        );
    }

    /**
     * Always throws UnsupportedOperationException, because without an instance there are no
     * columns to name.
     */
    @Override
    public String getTableName(Class clazz) throws IllegalArgumentException {
        throw new UnsupportedOperationException("This query needs an object instance!");
    }
}
