/*
 * Implements TaskScreen by handing each call to a collaborator. The injected fields are filled
 * from the app component inside the constructor, while sync and openTask build new helper objects
 * from the stored context on every call. No state carries from one call to the next beyond the
 * injected collaborators and the context.
 */
package lt.telnolor.tasker.core.domain.screen;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Named;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.BaseRepository;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.cursor.MateGuidsQuery;
import lt.telnolor.tasker.core.cursor.TaskTimeRecorder;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.models.taskstatus.TaskStatusCreator;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.SyncStarter;
import lt.telnolor.tasker.core.utils.Preconditions;

import app.task.repository.MaterialBase;
import app.logging.Logger;
import org.jetbrains.annotations.NotNull;

@Deprecated
public class TaskScreenImpl implements TaskScreen {

    @Inject Logger taskRepository;
    @Inject Storage materialRepository;

    @Inject MaterialBase taskObservable;

    @Inject AccountSession userSession;

    @Inject TaskStatusCreator taskDataSource;

    @Inject @Named("file") Logger fileRepository;

    private final Context context;

    /**
     * The null check comes first because the context is needed to look up the component that
     * injects the fields, and injection is finished before any method can run.
     */
    public TaskScreenImpl(@NotNull Context context) {
        Preconditions.checkNotNull(context);
        AppComponentFactory.getComponent(context).inject(this);
        this.context = context;
    }

    @Override
    public UserEntity getCurrentUser() {
        return userSession.getOwnerEntity().getUser();
    }

    @Override
    public void sync() {
        new SyncStarter(context).startSync();
    }

    @Override
    public BaseRepository<TaskEntity> getTaskObservable() {
        return taskObservable;
    }

    @Override
    public void openTask(String taskGuid) {
        // The time recorder is given a MateGuidsQuery built for the same task guid, so both work
        // on one task.
        new TaskTimeRecorder(context, taskGuid,
                new MateGuidsQuery(context, taskGuid)).recordTaskTime();
    }

    @Override
    public void saveTask(TaskEntity taskEntity) {
        Preconditions.checkNotNull(taskEntity);
        // The entity is checked for null before it reaches insertStatus.
        taskDataSource.insertStatus(taskEntity);
    }
}
