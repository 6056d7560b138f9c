/*
 * Shared base for validators that check one task through a ContentResolver. It stores the resolver
 * and task identifier for subclass queries and leaves isSatisfied abstract.
 */
package lt.telnolor.tasker.core.taskvalidation;

import android.content.ContentResolver;

@Deprecated
public abstract class BaseTaskValidator implements TaskValidator {

    protected final ContentResolver resolver;
    protected final String taskGuid;

    public BaseTaskValidator(ContentResolver resolver, String taskGuid) {

        this.resolver = resolver;
        this.taskGuid = taskGuid;
    }

    @Override
    public abstract boolean isSatisfied();
}
