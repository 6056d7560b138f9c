/*
 * Passes when none of the task's undeleted material rows has a null amount. A task with no
 * material rows passes.
 */
package lt.telnolor.tasker.core.taskvalidation;

import android.content.ContentResolver;
import android.database.Cursor;

import lt.telnolor.tasker.core.database.ProviderSchema;

@Deprecated
public class UnfilledMaterialValidator extends BaseTaskValidator {

    public static final String MATERIAL_TYPE = "material";

    public UnfilledMaterialValidator(ContentResolver resolver, String taskGuid) {
        super(resolver, taskGuid);
    }

    /**
     * Each row that queryUnfilled returns is an unfilled entry, so the check needs a count of
     * zero. The finally block closes the cursor whether the method returns normally or the count
     * throws.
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
                ProviderSchema.getUriForPath(MATERIAL_TYPE),
                new String[] {"guid"},
                "taskGuid = ? AND deleted = 0" + " AND "
                        + "amount is NULL",
                new String[] {taskGuid},
                null);
    }

    @Override
    public boolean isSatisfied() {
        return checkUnfilled();
    }
}
