/*
 * Validates a task by chaining several validators and passes only when all of them pass. The
 * constructor reads the task's section keys and adds the validator mapped to each key, in order.
 * It then appends default checks for unfilled work and material rows. isSatisfied walks that list
 * and stops at the first failure.
 */
package lt.telnolor.tasker.core.taskvalidation;

import android.content.ContentResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.cursor.TabIdsQuery;
import lt.telnolor.tasker.core.utils.Preconditions;

@Deprecated
public class CompositeTaskValidator extends BaseTaskValidator {

    private final List<TaskValidator> validators = new ArrayList<>();
    protected final String taskType;

    public CompositeTaskValidator(ContentResolver resolver, String taskGuid, String taskType) {
        super(resolver, taskGuid);
        Preconditions.checkNotEmpty(taskType, "task type guid is empty");
        this.taskType = taskType;
        // Keyed validators are added before the defaults, so section checks run first in
        // isSatisfied. Both factory methods can be overridden but run inside this constructor,
        // before any subclass field is initialized.
        initValidators2();
        validators.addAll(createDefaultValidators());
    }

    private void initValidators2() {


        List<SectionKey> sections = new TabIdsQuery(resolver, taskGuid, taskType).queryTabIds();
        Map<SectionKey, TaskValidator> validatorsMap = createKeyedValidators();
        for (SectionKey tabId : sections) {
            // Every section returned for the task must have a validator, and an unknown key fails
            // construction rather than being skipped. A key listed twice adds the same instance
            // twice.
            if (!validatorsMap.containsKey(tabId)) {
                throw new IllegalArgumentException("Missing TabType " + tabId + " in initValidators()");
            }
            validators.add(validatorsMap.get(tabId));
        }
    }

    @Override
    public boolean isSatisfied() {
        for (TaskValidator validator : validators) {
            if (!validator.isSatisfied()) {
                return false;
            }
        }
        return true;
    }

    protected List<TaskValidator> createDefaultValidators() {
        List<TaskValidator> validators = new ArrayList<>();
        validators.add(new UnfilledWorkValidator(resolver, taskGuid));
        validators.add(new UnfilledMaterialValidator(resolver, taskGuid));
        return validators;
    }

    /**
     * Maps each known section to its check. The record validators pass when at least one undeleted
     * row exists at the given path, and the evaluation check is always built in required mode.
     */
    protected Map<SectionKey, TaskValidator> createKeyedValidators() {
        Map<SectionKey, TaskValidator> validators = new HashMap<>();
        validators.put(SectionKey.KEY_WORK, new RecordExistsValidator(resolver, "work", taskGuid));
        validators.put(SectionKey.KEY_MATERIAL, new RecordExistsValidator(resolver, "material", taskGuid));
        validators.put(SectionKey.KEY_NOTE, new RecordExistsValidator(resolver, "note", taskGuid));
        validators.put(SectionKey.KEY_ROUTE, new RecordExistsValidator(resolver, "routeHistory", taskGuid));
        validators.put(SectionKey.KEY_EVAL, new EvaluationValidator(resolver, taskGuid, true, taskType));
        validators.put(SectionKey.KEY_PLACES, new PlacesScannedValidator(resolver, taskGuid));
        return validators;
    }
}
