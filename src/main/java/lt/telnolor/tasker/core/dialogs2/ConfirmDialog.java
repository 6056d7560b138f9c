/*
 * A deprecated confirmation dialog that shows one task's title and, when confirmed, moves that
 * task to the confirmed status. The task is found through the "task_id" argument, so setExtra must
 * supply the arguments before the dialog is shown. createContent injects the dependencies before
 * it first reads the task, and onConfirm2 relies on those same injected fields. A successful
 * confirmation updates and saves the task, clears its notifications and tells the hosting activity
 * through ConfirmListener.
 */
package lt.telnolor.tasker.core.dialogs2;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.NotificationDao;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.messages.items.MessageRepositoryImpl;
import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.demo.R;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.storage.local.Storage;

import org.threeten.bp.OffsetDateTime;

@Deprecated
public class ConfirmDialog extends BaseDialogFragment
{
    @Inject
    NotificationDao syncService;
    @Inject
    TaskSaver taskSaver;
    @Inject
    Storage preferences;
    @Inject
    MaterialBase taskRepository3;

    @Inject
    AccountSession session;

    @Inject
    Logger analytics2;

    private String tag = ConfirmDialog.class.getSimpleName();
    private ConfirmListener listener;

    /**
     * Reads the arguments again on each call, so createContent and onConfirm2 each fetch their own
     * copy of the task. It returns null when there are no arguments or no "task_id"; otherwise it
     * returns whatever the repository gives for that guid.
     */
    private TaskEntity loadTask() {
        if (getArguments() == null) {
            return null;
        }
        String taskID = getArguments().getString("task_id");
        if (taskID == null) {
            return null;
        }
        return taskRepository3.getByGuid(taskID);
    }

    public static ConfirmDialog newInstance() {
        return new ConfirmDialog();
    }

    @Override
    public void showDialog(FragmentManager aManager) {
        this.show(aManager, this.tag);
    }

    @Override
    protected void onConfirm2() {
        TaskEntity task = loadTask();
        if (task == null) {
            dismiss();
            return;
        }
        // integer division: only a status within [INACTIVE, 2 * INACTIVE) gives 1
        int taskStatus = task.getStatus().getValue() / TaskStatus.INACTIVE.getValue();

        // A status below INACTIVE gives 0, and one at twice INACTIVE or higher gives 2 or more;
        // either way the dialog closes and the task is left unchanged.
        if (taskStatus != 1) {
            dismiss();
            return;
        }

        // All of these changes must come before update and save so that both of them receive the
        // confirmed, unsynced state stamped with the current time and the session user's index.
        task.setStatus(TaskStatus.CONFIRMED);
        task.setDataModified();
        task.setSynced(false);
        task.setUpdated(OffsetDateTime.now());
        task.setUserGuid(session.getOwnerEntity().getUser().index());

        taskRepository3.update(task);

        taskSaver.save(task);

        // Clears the notification tied to this task's index, then cancels message notifications
        // through the context.
        syncService.dismissNotification(task.index());
        MessageRepositoryImpl.cancelNotifications(context);

        // listener is only set when the host activity implements ConfirmListener; without one, the
        // task is still confirmed but no callback is made.
        if (listener != null) {
            listener.onConfirmed();
        }
        return;
    }

    @Override
    protected void onAddMore() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Activities that do not implement ConfirmListener leave listener null, so onConfirm2
        // skips the callback for them.
        if (activity instanceof ConfirmListener) {
            listener = (ConfirmListener) activity;
        }
    }

    @Override
    protected String getScreenNameKey() {
        return this.getString(R.string.lt_telnolor_tasker_core_dialogs_ConfirmDialog);
    }

    /**
     * Returns this so calls can be chained, e.g. newInstance().setExtra(args).showDialog(manager).
     */
    @Override
    public BaseDialogFragment setExtra(Bundle aArguments) {
        setArguments(aArguments);
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_dialog_confirm_message, container,
                false);

        // Injection has to run before loadTask below, because loadTask uses taskRepository3;
        // onConfirm2 depends on the session, saver and notification fields injected here.
        AppComponentFactory.getComponent(getActivity()).injectConfirmDialog(this);

        View cancel = v.findViewById(R.id.button_cancel);
        cancel.setOnClickListener(cancelClickListener);
        View submit = v.findViewById(R.id.button_submit);
        submit.setOnClickListener(okClickListener);

        TextView caption = (TextView) v.findViewById(R.id.message_caption);
        ServerTaskEntity task = loadTask();
        // When the task is missing, the method returns null in place of the inflated view, and the
        // button listeners set above stay on a view that is thrown away.
        if (task == null) {
            return null;
        }

        caption.setText(task.getTitle());

        setTitle2(context.getString(R.string.lbl_confirm_dialog_title));

        return v;
    }

    @Override
    protected boolean validate2() {
        return true;
    }

    /**
     * The host activity implements this to learn that a confirmation succeeded; onAttach picks it
     * up.
     */
    public interface ConfirmListener {
        void onConfirmed();
    }
}
