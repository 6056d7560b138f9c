/*
 * Asks the user to confirm logout and reports the choice through a DialogActionListener. On
 * creation it reads the logged-in user, fills the message with that user's unsynchronized task
 * titles, or with a plain confirmation when there are none, and starts a sync if the user has
 * tasks. While resumed it observes sync state changes on the main thread. Each time the state
 * becomes IDLE it rebuilds the message, so tasks that have finished syncing drop off the list.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import app.logging.Logger;
import app.sync.events.SyncEventBus;
import app.sync.events.SyncServiceStatusInfo;
import app.task.repository.MaterialBase;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.activities.BaseActivity;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.SyncStarter;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.demo.R;

public class LogoutDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = LogoutDialog.class.getSimpleName();
    private String userName;
    private TextView messageView;
    private DialogActionListener listener;
    private Button submitButton;
    private Button cancelButton;
    @Inject
    Logger logger;
    @Inject
    DelegatingLogger errorReporter;
    @Inject
    Storage taskRepository;
    @Inject
    EventBus syncService;
    @Inject
    AccountSession authManager;
    @Inject
    MaterialBase syncRepository;
    private Disposable subscription;
    private Observable<SyncServiceStatusInfo.SyncState> statusObservable;
    private Observer<SyncServiceStatusInfo.SyncState> statusObserver = new SyncStatusObserver();

    /**
     * Appends text and bolds a range measured back from the builder's end; blank text gets no
     * span, and so does a start index of 0 or less, for example empty content plus "Tasks" gives
     * length 5 and start -1.
     */
    private SpannableStringBuilder appendBoldSegment(SpannableStringBuilder content, String text) {
        content.append(text);
        int strLength = text.length();
        if (strLength > 0 && text.trim().length() > 0) {
            int startIndex = content.length() - strLength - 1;
            int endIndex = content.length() - 1;
            if (startIndex > 0 && endIndex > 0)
                content.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
        }
        return content;
    }

    /**
     * Returns an empty string when detached and the plain "are you sure" text when the list is
     * empty; otherwise it builds a header, a bold label and one tab-indented line per task title.
     */
    private CharSequence buildUnsyncedMessage(List<TaskEntity> unsyncedEntities) {
        Activity context = getActivity();
        if (context == null) {
            return "";
        }

        if (unsyncedEntities.size() == 0) {
            return context.getString(R.string.err_are_you_sure);
        }
        SpannableStringBuilder taskList = new SpannableStringBuilder();
        taskList.append(getActivity().getString(R.string.err_tasks_are_not_synchronized));
        taskList.append("\n");
        SpannableStringBuilder formattedMessage =
                appendBoldSegment(taskList, getActivity().getString(R.string.lbl_unsynchronized_tasks));
        formattedMessage.append("\n");
        for (ServerTaskEntity task : unsyncedEntities) {
            formattedMessage.append("\n\t");
            formattedMessage.append(task.getTitle());
        }
        return formattedMessage;
    }

    /**
     * Maps each status event to its state, drops repeats, and delivers on the main thread, so the
     * observer may touch views directly.
     */
    private Observable<SyncServiceStatusInfo.SyncState> createStatusObservable() {
        return syncService.observe(SyncEventBus.COMMAND_SYNC_STATUS)
                .map(SyncServiceStatusInfo::getState)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static LogoutDialog newInstance(DialogActionListener runnable) {
        LogoutDialog frag = new LogoutDialog();
        frag.setListener(runnable);
        return frag;
    }

    private void refreshMessage() {
        // With no user name the list is empty, so the message falls back to the plain
        // confirmation.
        List<TaskEntity> tasks = (userName != null) ? syncRepository.findTasksByUser(userName) : new ArrayList<TaskEntity>();
        CharSequence messageText = buildUnsyncedMessage(tasks);
        messageView.setText(messageText);
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AppComponentFactory.getComponent(activity).inject(this);
        // Built after injection because it needs syncService.
        this.statusObservable = createStatusObservable();
    }

    @Override
    public void onClick(View view) {
        // The listener is notified before dismissal; dismissAllowingStateLoss lets a click be
        // handled even after state has been saved.
        switch (view.getId()) {
            case R.id.button_cancel:
                this.listener.onCancel();
                this.dismissAllowingStateLoss();
                break;
            case R.id.button_submit:
                this.listener.onConfirm();
                this.dismissAllowingStateLoss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().setTitle(R.string.lbl_information);
        View v = inflater.inflate(R.layout.dialog_logout, container, false);
        this.messageView = (TextView) v.findViewById(R.id.message_text_view);
        this.submitButton = (Button) v.findViewById(R.id.button_submit);
        this.cancelButton = (Button) v.findViewById(R.id.button_cancel);
        this.submitButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        //check if the user has unsynced tasks & sync them
        try {
            // If no user is logged in, the error is reported and userName stays null.
            this.userName = this.authManager.getUserIdOrThrow();
        } catch (NoUserLoggedInException e) {
            errorReporter.errorWithThrowable(TAG, "no user", e);
        }
        refreshMessage();
        // Sync starts only on first creation, so recreating the dialog does not start it again.
        if (savedInstanceState == null) {
            if (this.syncRepository.countTasksForUser(this.userName) > 0) {
                Toast.makeText(getActivity(), R.string.msg_sync_started, Toast.LENGTH_SHORT).show();
                Toast.makeText(getActivity(), R.string.msg_please_wait, Toast.LENGTH_SHORT).show();
                //start the sync
                SyncStarter starter = new SyncStarter(getActivity());
                starter.startSync();
            }
        } else {
            //restore listener
            setListener((DialogActionListener) getActivity());
        }
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the subscribe in onResume, so sync status is observed only while the dialog
        // is resumed.
        AppUtils.disposeAll(subscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.statusObservable.subscribe(statusObserver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tints the title divider once the view exists.
        DialogStyler.tintTitleDivider(getActivity(), getDialog());
    }

    private class SyncStatusObserver implements Observer<SyncServiceStatusInfo.SyncState> {
        @Override
        public void onComplete() {
            logger.warn(TAG, "syncStatusObserver: onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            logger.errorWithThrowable(TAG, "error? ", e);
        }

        @Override
        public void onNext(SyncServiceStatusInfo.SyncState syncServiceStatusInfo) {
            // Because repeats are filtered, the message refreshes once each time the sync state
            // moves into IDLE.
            if (syncServiceStatusInfo == SyncServiceStatusInfo.SyncState.IDLE) {
                refreshMessage();
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            subscription = d;
        }
    }
}
