/*
 * Holds the fixed fields of a task to be created. When applied to four loaded values, it passes
 * them together with those fields to TaskWorkflow.createTaskEntity and returns that result. It
 * implements RxJava's raw Function4, so it can act as the combiner when four sources are combined.
 */
package app.inject.usecase;

import io.reactivex.functions.Function4;

import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;

// Combines the loaded user, task type, client and object into a task via the workflow.
public final class TaskEntityCreator implements Function4 {
    public final String guid;
    public final OffsetDateTime dateTime;
    public final LocalDateTime timeFrom;
    public final LocalDateTime timeTo;
    public final String title;
    public final TaskWorkflow workflow;

    public TaskEntityCreator(String guid, OffsetDateTime dateTime, LocalDateTime timeFrom, LocalDateTime timeTo, String title, TaskWorkflow workflow) {
        this.guid = guid;
        this.dateTime = dateTime;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.title = title;
        this.workflow = workflow;
    }

    @Override
    public final Object apply(Object user, Object taskType, Object client, Object object) {
        return TaskWorkflow.createTaskEntity(guid, dateTime, timeFrom, timeTo, title, workflow, (UserEntity) user, (TaskTypeEntity) taskType, (ClientEntity) client, (ObjectEntity) object);
    }

}
