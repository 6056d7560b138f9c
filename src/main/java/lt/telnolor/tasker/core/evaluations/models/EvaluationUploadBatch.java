/*
 * Holds a list of ContentProviderOperation and a list of ContentValues that are passed in
 * together. The getters return the same list objects, and getValuesArray copies the values into a
 * new array.
 */
package lt.telnolor.tasker.core.evaluations.models;

import android.content.ContentProviderOperation;
import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

public class EvaluationUploadBatch {
    private List<ContentValues> values;
    private ArrayList<ContentProviderOperation> operations;

    public EvaluationUploadBatch(ArrayList<ContentProviderOperation> operations,
                                 List<ContentValues> values) {
        this.operations = operations;
        this.values = values;
    }

    public List<ContentValues> getValues() {
        return values;
    }

    /**
     * The array is sized to the list, so toArray fills it in place. An empty list gives a
     * zero-length array.
     */
    public ContentValues[] getValuesArray() {
        ContentValues[] array = new ContentValues[this.values.size()];
        return this.values.toArray(array);
    }

    public ArrayList<ContentProviderOperation> getOperations() {
        return operations;
    }
}
