/*
 * Answers, per field id, whether the lookup dialog may offer creating or editing entries.
 */
package lt.telnolor.tasker.core.fields.lookup;

import androidx.annotation.IdRes;

public interface LookupPermissions {
    boolean canCreate(@IdRes int fieldId);

    boolean canEdit(@IdRes int fieldId);
}
