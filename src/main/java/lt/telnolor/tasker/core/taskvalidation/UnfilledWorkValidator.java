/*
 * Passes when no undeleted work row of the task has both duration and unit null. A row that lacks
 * only one of the two still counts as filled.
 */
package lt.telnolor.tasker.core.taskvalidation;

import android.content.ContentResolver;
import android.database.Cursor;

import lt.telnolor.tasker.core.database.ProviderSchema;

@Deprecated
public class UnfilledWorkValidator extends BaseTaskValidator {

    public UnfilledWorkValidator(ContentResolver resolver, String taskGuid) {
        super(resolver, taskGuid);
    }

    /**
     * Any returned row fails the check, and a task with no work rows passes. The cursor is closed
     * in finally.
     */
    private boolean checkUnfilled() {
        Cursor cursor = null;
        try {
            cursor = queryUnfilled();
            return cursor.getCount() == 0;
        } finally {
            cursor.close();
        }
    }

    private Cursor queryUnfilled() {
        return resolver.query(
                ProviderSchema.getUriForPath("work"),
                new String[] {"guid"},
                "taskGuid = ? AND deleted = 0" + " AND "
                        + "duration is NULL "
                        + " AND "
                        + "unit is NULL",
                new String[] {taskGuid},
                null);
    }

    @Override
    public boolean isSatisfied() {
        return checkUnfilled();
    }
}
