/*
 * Deletes a task found by its guid, together with the records kept for it in the other stores it
 * holds, all addressed by the task's index(). The constructor pulls its collaborators through the
 * application component. deleteTask then reads the task, clears the dependent data, removes the
 * task row and dismisses its notification, in that fixed order.
 */
package lt.telnolor.tasker.core.managers.task;

import android.content.Context;

import java.util.List;

import javax.inject.Inject;

import lt.telnolor.tasker.core.dao.FileDao;
import lt.telnolor.tasker.core.dao.NoteRepository;
import lt.telnolor.tasker.core.dao.NotificationDao;
import lt.telnolor.tasker.core.dao.PlaceRecordRepository;
import lt.telnolor.tasker.core.dao.RouteHistoryDao;
import lt.telnolor.tasker.core.dao.WorkDao;
import lt.telnolor.tasker.core.dao.WorkUserDao;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationEntityDao;

import lt.telnolor.tasker.core.di.AppComponentFactory;

import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.WorkEntity;

import app.task.repository.MateRepository;
import app.task.repository.MaterialBase;
import app.task.repository.MaterialRepository;

public class TaskDeleter {
    @Inject
    MaterialBase dao;
    @Inject
    MaterialRepository linkedRecordsDeleter;
    @Inject
    WorkDao workRepository;
    @Inject
    WorkUserDao workDeleter;
    @Inject
    NoteRepository attachmentDeleter;
    @Inject
    RouteHistoryDao checklistDeleter;
    @Inject
    FileDao reminderDeleter;
    @Inject
    MateRepository subtaskDeleter;
    @Inject
    PlaceRecordRepository locationDeleter;
    @Inject
    EvaluationEntityDao tagDeleter;
    @Inject
    NotificationDao syncDeleter;
    @Inject
    public TaskDeleter(Context context) {
        // Component injection runs here, so the @Inject fields are set before the constructor
        // returns; TaskDeleterFactory.get assigns them again afterwards.
        AppComponentFactory.getComponent(context).inject(this);
    }
    public boolean deleteTask(String guid){
        TaskEntity task = dao.getByGuid(guid);
        // An unknown guid returns false and touches no store.
        if (task == null){
            return false;
        }

        // The works are listed before removeWork runs for the same index, and this list is what
        // detachWorkUsers receives.
        List<WorkEntity> foundWorks = workRepository.findWorksByTask(task.index());


        workDeleter.detachWorkUsers(foundWorks);



        linkedRecordsDeleter.deleteByTask(task.index());

        workRepository.removeWork(task.index());

        attachmentDeleter.deleteByTask(task.index());

        checklistDeleter.deleteByTaskGuid(task.index());

        reminderDeleter.removeFileByGuid(task.index());

        locationDeleter.deleteForTask(task.index());

        tagDeleter.deleteByGuid2(task.index());

        subtaskDeleter.deleteByTask(task.index());

        // The task row goes only after the dependent stores above have been called. An exception
        // from any earlier call propagates and leaves this step and the later ones undone.
        dao.deleteForever(task);

        syncDeleter.dismissNotification(task.index());
        // true means every call returned without throwing; it says nothing about how many rows
        // each call removed.
        return true;
    }
}
