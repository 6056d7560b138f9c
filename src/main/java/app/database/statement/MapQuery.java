/*
 * A SelectionQuery that reads the named columns through a ColumnLongMapper into a map from String
 * keys to Long values.
 */
package app.database.statement;

import java.util.Map;

import app.database.cursor.ColumnLongMapper;
import storage.query.api.QueryInfo;
import storage.query.api.Unpacker;

/**
 * A Selection query that maps Long values from/to keys.
 */
public class MapQuery<ModelType extends Unpacker> extends SelectionQuery<ModelType, Map<String, Long>> {

    /**
     * The column names go straight to the mapper, and the selection must be non-null, as
     * SelectionQuery checks.
     */
    public MapQuery(Class<ModelType> modelClass,
                    QueryInfo selection,
                    String... columnNames) {
        super(modelClass, selection, new ColumnLongMapper(columnNames));
    }

    /**
     * Exposes the model class from which the query's URI is built.
     */
    public Class getModelClass() {
        return modelClass;
    }
}
