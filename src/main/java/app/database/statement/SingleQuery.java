/*
 * A SelectionQuery whose result is one model instance read from the cursor.
 */
package app.database.statement;

import android.database.Cursor;

import app.database.cursor.SingleModelMapper;
import app.database.mapper.CursorMapper;
import storage.query.api.QueryInfo;
import storage.query.api.Unpacker;
import storage.query.support.NullQueryInfo;

public class SingleQuery<ModelType extends Unpacker<Cursor>> extends
        SelectionQuery<ModelType, ModelType> {

    /**
     * Pairs a NullQueryInfo selection with a SingleModelMapper for the class, so only the class is
     * needed.
     */
    public SingleQuery(Class<ModelType> modelClass) {
        super(modelClass, new NullQueryInfo(), new SingleModelMapper<ModelType>(modelClass));
    }

    /**
     * Accepts any selection and mapper; the mapper's output is cast to ModelType without a runtime
     * check.
     */
    public SingleQuery(Class<ModelType> modelClass,
                       QueryInfo selection,
                       CursorMapper converter) {
        super(modelClass, selection, converter);
    }

}
