package app.inject.usecase;

import j.b.w0.i_2;

import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;

import org.threeten.bp.g_2;
import org.threeten.bp.k_2;

// Combines the loaded user, task type, client and object into a task via the workflow.
public final class TaskEntityCreator implements i_2 {
    /**
     * These values are captured when the object is made and stay fixed. Every call to a reuses the
     * same guid, times, title and workflow.
     */
    public final String guid;
    public final k_2 dateTime;
    public final g_2 timeFrom;
    public final g_2 timeTo;
    public final String title;
    public final TaskWorkflow workflow;

    public TaskEntityCreator(String guid, k_2 dateTime, g_2 timeFrom, g_2 timeTo, String title, TaskWorkflow workflow) {
        this.guid = guid;
        this.dateTime = dateTime;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.title = title;
        this.workflow = workflow;
    }

    /**
     * The four arguments are cast by position: user, task type, client, object. An argument of the
     * wrong type throws ClassCastException. A null passes the cast and reaches createTaskEntity.
     */
    @Override
    public final Object a(Object user, Object taskType, Object client, Object object) {
        return TaskWorkflow.createTaskEntity(guid, dateTime, timeFrom, timeTo, title, workflow, (UserEntity) user, (TaskTypeEntity) taskType, (ClientEntity) client, (ObjectEntity) object);
    }

}
