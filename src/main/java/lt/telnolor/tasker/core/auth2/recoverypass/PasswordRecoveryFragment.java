/*
 * Runs the forgot-password dialog. validate2 checks the trimmed email, shows a please-wait message
 * and posts a recovery command on the injected sync bus. The outcome comes back as a JobStatus on
 * the recovery-result channel to onNext, which hides the progress and toasts a message chosen by
 * status and error type. The subscription lives from onResume to onPause. Injection happens in
 * onAttach and the views are built in createContent, and both must come before a submit.
 * Subclasses can change the validation, the server name and the request body.
 */
package lt.telnolor.tasker.core.auth2.recoverypass;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import javax.inject.Inject;

import app.sync.events.SyncEventBus;
import app.sync.events.payload.AuthCommand;
import app.sync.jobs.JobStatus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import lt.telnolor.network.entities.validation.Validatable;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.AppConfig;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.dialogs.MessageDialogHelper;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.triggers.EditTextClearIcon;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.core.validators.EmailValidator;
import lt.telnolor.tasker.demo.R;

@Deprecated
public abstract class PasswordRecoveryFragment extends BaseDialogFragment implements Observer<JobStatus> {

    public static final String TAG3 = PasswordRecoveryFragment.class.getSimpleName();

    private EditText emailField;

    private EditTextClearIcon fieldHelper;

    /**
     * Handle for the result subscription, stored by onSubscribe and disposed in onPause.
     */
    private Disposable disposable;

    private MessageDialogHelper progress;

    /**
     * Set by the app component in onAttach.
     */
    @Inject
    EventBus syncBus;

    @Override
    public void showDialog(final FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG3);
    }

    /**
     * Returns false whether or not the request was sent; sending happens as a side effect of a
     * valid email.
     */
    @Override
    protected boolean validate2() {
        if (validateInput()) {
            sendRecoveryRequest();
        }
        return false;
    }

    /**
     * Trims before checking, so surrounding spaces do not fail the check on their own. A blank or
     * malformed email shows the field's clear icon and a wrong-email toast.
     */
    protected boolean validateInput() {
        String email = emailField.getText().toString().trim();
        boolean res = StringUtils.isBlank(email) ? false : isValidEmail(email);
        if (!res) {
            fieldHelper.showIcon();
            Toast.makeText(context, R.string.err_wrong_email, Toast.LENGTH_LONG).show();
        }
        return res;
    }

    @Override
    protected void onConfirm2() {

    }

    protected Validatable buildRecoveryRequest() {
        // Uses the untrimmed field text, unlike validateInput, so spaces typed around the email
        // are sent as they are.
        return new EmailEntity(emailField.getText().toString());
    }

    protected String getServerName() {
        // Defaults to the configured SERVER_ID; ServerPasswordRecoveryDialog overrides this with
        // its own field.
        return AppConfig.SERVER_ID;
    }

    public boolean isValidEmail(String email) {
        return EmailValidator.simpleEmailValidator().validate(email);
    }

    @Override
    public void onNext(JobStatus obj) {
        hideProgress();
        // The cast assumes only PasswordRecoveryResult arrives on the subscribed channel.
        PasswordRecoveryResult rec = (PasswordRecoveryResult) obj;
        TaskLog.debugTagged(TAG3, "GOT PasswordRecoveryObservable: " + rec.getStatus());

        // Starts at the unknown-error text, so a failure without a matching error type still shows
        // a message; any status other than success or failure sets it to 0.
        int messageId = R.string.msg_error_unknown;
        switch (rec.getStatus()) {
            case FINISHED_SUCCESS:
                messageId = R.string.msg_toast_remember_pass;
                dismissAllowingStateLoss();
                break;
            case FINISHED_FAILED:
                // A failure with no exception attached is sent to the crash reporter and keeps the
                // unknown-error message.
                if (rec.getNetworkException() == null) {
                    CrashReporter.sendMessage("Error in password recovery. result.getJobStatus():" + rec.getStatus() + " result.getNetworkException():" + rec.getNetworkException());
                    break;
                }
                switch (rec.getNetworkException().getErrorType()) {
                    case AUTH_DOMAIN:
                        messageId = R.string.msg_bad_domain;
                        break;
                    case AUTH_NOT_FOUND:
                        messageId = R.string.msg_email_not_found;
                        fieldHelper.showIcon();
                        break;
                    case AUTH_BAD_REQUEST_GENERAL:
                        messageId = R.string.err_wrong_email;
                        fieldHelper.showIcon();
                        break;
                    // The dialog closes as it does on success, with the already-sent message.
                    case GENERAL_TOO_MANY_REQUESTS:
                        messageId = R.string.msg_toast_pass_already_sent;
                        dismissAllowingStateLoss();
                        break;
                    default:
                        CrashReporter.sendMessage("Error in password recovery. result.getJobStatus():" + rec.getStatus() + " result.getNetworkException():" + rec.getNetworkException());
                        break;
                }
                break;
            default:
                messageId = 0;
                break;
        }
        Toast.makeText(getActivity(), messageId, Toast.LENGTH_LONG).show();
    }

    protected void hideProgress() {
        progress.hide();
    }

    @Override
    protected void onAddMore() {

    }

    protected void sendRecoveryRequest() {
//        show "please wait" dialog
        progress.showMessage(getResources().getString(R.string.msg_please_wait), null);
        // The command carries the server name, a fixed second string and the body from
        // buildRecoveryRequest; the answer later arrives on PASS_RECOVERY_RESULT.
        syncBus.post(SyncEventBus.COMMAND_RECOVERY,
                new AuthCommand(getServerName(), ".workspace.example", buildRecoveryRequest()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleRes(R.string.lbl_rememberPassword);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Must run here so syncBus is set before onResume subscribes to it.
        AppComponentFactory.getComponent(activity).injectRecoveryPassPresenter(this);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        TaskLog.infoTagged(TAG3, "GOT PasswordRecoveryObservable: error");
        e.printStackTrace();
    }

    @Override
    public void onPause() {
        // Disposes before the parent pauses; the next onResume subscribes again, and onSubscribe
        // stores the new handle.
        AppUtils.disposeAll(disposable);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        syncBus.subscribe(SyncEventBus.PASS_RECOVERY_RESULT, this);
    }

    @Override
    public BaseDialogFragment setExtra(final Bundle arg0) {
        return this;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public View createContent(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // progress and fieldHelper are created here, so validateInput, onNext and
        // sendRecoveryRequest need the content view to exist.
        View contentView = inflater.inflate(R.layout.fragment_content_passwordrecovery, container, false);
        View ok = contentView.findViewById(R.id.button_submit);
        View cancel = contentView.findViewById(R.id.button_cancel);
        ok.setOnClickListener(this.okClickListener);
        cancel.setOnClickListener(this.cancelClickListener);
        emailField = (EditText) contentView.findViewById(R.id.login_username);
        progress = new MessageDialogHelper(getActivity());
        fieldHelper = new EditTextClearIcon(emailField);
        return contentView;
    }

}
