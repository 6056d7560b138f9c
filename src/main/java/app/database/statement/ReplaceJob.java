/*
 * Writes a set of entities through one UpsertRequest for the model class and table name. The
 * constructor checks that the model class carries a @Table annotation with a non-empty value, and
 * it keeps the non-null entities. run packs each entity, passes the values through
 * StatementFactory.sanitizeValues and adds them to the request. It then executes the request once
 * with the client.
 */
package app.database.statement;

import android.content.ContentProviderClient;
import android.content.ContentValues;

import com.google.common.base.Strings;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;

import app.database.ProviderClientHolder;
import app.database.StatementFactory;
import app.cache.db.UpsertRequest;
import storage.query.api.Packer;
import storage.query.api.QueryAction;

public class ReplaceJob implements QueryAction<ContentProviderClient, ProviderClientHolder> {

    private static final String TAG = "p";
    final Class modelClass;
    final String tableName;
    final List<Packer<ContentValues>> entities;

    public ReplaceJob(Class modelClass, String tableName, Packer<ContentValues>... entities) {
        // Stored as given; the checks below apply to the @Table value, not to this argument.
        this.tableName = tableName;

        if (modelClass == null) {
            throw new IllegalArgumentException("Cannot create job without a class!");
        }

        this.modelClass = modelClass;

        if (entities == null) {
            throw new IllegalArgumentException("Cannot create job without an instance!");
        }

        // A class without @Table, or whose value is null or empty, is rejected here before any
        // entity is looked at.
        Annotation annotation = modelClass.getAnnotation(Table.class);
        if (annotation == null) {
            throw new IllegalArgumentException("Provided class does not have @Table annotation!");
        } else if (Strings.isNullOrEmpty(((Table) annotation).value())) {
            throw new IllegalArgumentException("Provided @Table annotation does not have table name value!");
        }

        this.entities = new ArrayList<Packer<ContentValues>>();
        for (Packer<ContentValues> entity : entities) {
            if (entity != null) {
                this.entities.add(entity);
            }
        }
    }

    @Override
    public void run(ProviderClientHolder client) throws QueryException {
        if (client != null) {
            UpsertRequest request = new UpsertRequest(modelClass, tableName);

            // Each entity's pack() is called directly here, not through
            // StatementFactory.packValues. Every sanitized set is added before the single execute
            // call.
            for (Packer<ContentValues> entity : entities) {
                request.addValues(
                        StatementFactory
                                .sanitizeValues(
                                        entity.pack()
                                )
                );
            }
            // Execute is reached even when no entities were added.
            request.execute(client);
        } else {
            throw new QueryException("Cannot function without a client!");
        }
    }

}
