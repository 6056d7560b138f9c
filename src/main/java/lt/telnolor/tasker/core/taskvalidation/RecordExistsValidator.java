/*
 * Passes when the task has at least one undeleted row at the provider path held in taskType, such
 * as "work" or "note" as CompositeTaskValidator passes them.
 */
package lt.telnolor.tasker.core.taskvalidation;

import android.content.ContentResolver;
import android.database.Cursor;

import lt.telnolor.tasker.core.database.ProviderSchema;

@Deprecated
public class RecordExistsValidator extends BaseTaskValidator {

    private String taskType;

    public RecordExistsValidator(ContentResolver resolver, String taskType, String taskGuid) {
        super(resolver, taskGuid);
        this.taskType = taskType;
    }

    @Override
    public boolean isSatisfied() {
        Cursor cursor = resolver.query(
                ProviderSchema.getUriForPath(taskType),
                new String[] {"guid"},
                "taskGuid = ? and deleted=0",
                new String[] {String.valueOf(taskGuid)},
                null);
        // Only the row count is read; the selected guid values are never used.
        boolean isSatified = cursor.getCount() > 0;
        cursor.close();
        return isSatified;
    }
}
