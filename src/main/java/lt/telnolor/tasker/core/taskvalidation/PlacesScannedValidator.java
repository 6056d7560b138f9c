/*
 * Checks in one aggregate query that the isScanned values of a task's undeleted place records sum
 * to the number of records.
 */
package lt.telnolor.tasker.core.taskvalidation;

import android.content.ContentResolver;
import android.database.Cursor;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.PlaceRecordEntity;

@Deprecated
public class PlacesScannedValidator extends BaseTaskValidator {

    public PlacesScannedValidator(ContentResolver resolver, String taskGuid) {
        super(resolver, taskGuid);
    }

    @Override
    public boolean isSatisfied() {
        // The expression yields 1 when the sum equals the count. For example, 3 records with 2
        // scanned give 2 - 3 = -1, so the result is 0 and the check fails. With no records, SQL
        // SUM is NULL and so is the whole expression; isNull treats that as passing, and so does
        // an empty cursor.
        Cursor cursor = resolver.query(
                ProviderSchema.getContentUri(PlaceRecordEntity.class),
                new String[] {String.format("sum(%s)-count(%s)=0 as %s", "isScanned", "guid", "isScanned")},
                "taskGuid = ? and deleted=0",
                new String[] {String.valueOf(taskGuid)},
                null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0) == 1 || cursor.isNull(0);
            }
            return true;
        } finally {
            cursor.close();
        }
    }
}
