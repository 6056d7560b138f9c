/*
 * A SelectionQuery whose result is a list of models read from the cursor.
 */
package app.database.statement;

import android.database.Cursor;

import java.util.List;

import app.database.cursor.ModelListMapper;
import app.database.mapper.CursorMapper;
import storage.query.api.QueryInfo;
import storage.query.api.Unpacker;
import storage.query.support.NullQueryInfo;

public class ListQuery<ModelType extends Unpacker<Cursor>> extends
        SelectionQuery<ModelType, List<ModelType>> {

    /**
     * Uses a NullQueryInfo selection and a ModelListMapper for the model class, so the caller
     * supplies only the class.
     */
    public ListQuery(Class<ModelType> modelClass) {
        super(modelClass, new NullQueryInfo(), new ModelListMapper<ModelType>(modelClass));
    }

    /**
     * Accepts any selection and mapper. The mapper's output is stored with an unchecked cast, so
     * callers expect it to be a List.
     */
    public ListQuery(
            Class<ModelType> modelClass,
            QueryInfo selection,
            CursorMapper converter) {
        super(modelClass, selection, converter);
    }

}
