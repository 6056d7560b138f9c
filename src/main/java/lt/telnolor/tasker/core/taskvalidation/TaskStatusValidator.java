/*
 * Checks a task through a NoteRepository. Notes are required only when checkDuration is set, while
 * attachments are required in every case.
 */
package lt.telnolor.tasker.core.taskvalidation;

import lt.telnolor.tasker.core.dao.NoteRepository;

public class TaskStatusValidator implements TaskValidator {
    private final boolean checkDuration;
    private final NoteRepository timeService;
    private final String taskGuid;

    public TaskStatusValidator(boolean checkDuration, NoteRepository timeService, String taskGuid) {
        this.checkDuration = checkDuration;
        this.timeService = timeService;
        this.taskGuid = taskGuid;
    }

    @Override
    public boolean isSatisfied() {
        // When checkDuration is false, || short-circuits and countNotes is never called. In the
        // same way, && skips hasAttachments once isOk is false.
        boolean isOk = !checkDuration || timeService.countNotes(taskGuid) > 0;
        isOk = isOk && timeService.hasAttachments(taskGuid);

        return isOk;
    }
}
