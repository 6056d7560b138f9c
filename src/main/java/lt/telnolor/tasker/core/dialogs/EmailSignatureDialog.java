/*
 * Collects an email address for a task's client signature request, posts it to the sync event bus
 * as a TaskSignatureSyncEvent, then follows the job status stream until that request ends.
 * Pressing submit runs validate2, which either shows an error or calls submitRequest and locks the
 * field. Between onStart and onStop a SignatureStatusObserver listens to job-info events and keeps
 * only those whose message equals buildRequestTag. Those events drive the progress message, the
 * toasts and re-enabling of the field, and on success they dismiss the dialog and call the
 * listener's onCancel. Every UI change made by the observer goes through the main-thread executor.
 */
package lt.telnolor.tasker.core.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.google.common.base.Strings;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import app.sync.events.SyncEventBus;
import app.sync.jobs.JobStatus;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.MainThreadExecutor;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.sync2.events.TaskSignatureSyncEvent;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.validators.EmailValidator;
import lt.telnolor.tasker.demo.R;

/**
 * A dialog that asks for the email to which the client signature request
 * of the task is sent. It listens for the status of the request and, when
 * the request succeeds, closes the dialog and issues the callback.
 */
public class EmailSignatureDialog extends BaseAlertDialog {

    public static final String TAG = EmailSignatureDialog.class.getSimpleName();
    /**
     * One key serves two purposes: it names the argument holding the initial email and the
     * saved-state entry holding the typed text.
     */
    public static String savedEmailKey = "KEY_EMAIL_SAVED";


    private EditText emailField;
    @Inject
    EventBus bus;
    @Inject
    TaskerDeletableUploadTranslator eventBus;
    private DialogActionListener callback;
    private EmailValidator validator = EmailValidator.simpleEmailValidator();
    private Disposable subscription;
    private SignatureStatusObserver statusObserver;
    /**
     * Empty until the first success, which looks the dialog up by TAG and stores it here; any
     * later success dismisses that stored instance with state loss allowed.
     */
    private EmailSignatureDialog previousDialog;
    private MainThreadExecutor executor = new MainThreadExecutor();
    private MessageDialogHelper progressDialog;

    /**
     * The helper is created on first use and takes the activity at that moment, so an activity
     * must be attached then.
     */
    private MessageDialogHelper getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new MessageDialogHelper(getActivity());
        }
        return progressDialog;
    }


    private boolean isEmailValid() {
    	String email = emailField.getText().toString();
        if(Strings.isNullOrEmpty(email.trim())) {
    		return false;
    	} else {
    		return this.validator.validate(email);
    	}
    }

    public static EmailSignatureDialog newInstance(Bundle args) {
        EmailSignatureDialog dialog = new EmailSignatureDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns false in both branches, so the submit button never closes the dialog by itself;
     * closing happens only when the observer sees FINISHED_SUCCESS.
     */
    @Override
    protected boolean validate2() {
        if (!isEmailValid()) {
        	this.emailField.setError(getActivity().getString(R.string.err_wrong_email));
        } else {
        	this.submitRequest();
        }
        return false;
    }

    /**
     * The event carries the request tag that the status observer later compares with each
     * JobStatus message; the field stays disabled until a failure re-enables it.
     */
    private void submitRequest() {
        bus.post(SyncEventBus.COMMAND_REGISTER,
                new TaskSignatureSyncEvent(this.eventBus,
                        this.getTaskId(),
                        this.emailField.getText().toString(),
                        buildRequestTag()));

        setFormEnabled(false);
    }

    private void setFormEnabled(boolean enabled) {
        emailField.setEnabled(enabled);
    }

    @Override
    public BaseAlertDialog setListener(DialogActionListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Task id 42 gives "Client signature request: 42"; submitRequest and onNext must build this
     * string the same way, or status events will not match the request.
     */
    public String buildRequestTag() {
        return String.format("Client signature request: %s",getTaskId());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(savedEmailKey, emailField.getText().toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new observer is made on each start; its onSubscribe stores the Disposable that onStop
        // disposes, so events stop arriving while the dialog is stopped.
        statusObserver = new SignatureStatusObserver();
        bus.observe(SyncEventBus.COMMAND_JOB_INFO).subscribe(statusObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.disposeAll(subscription);
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup parent = (ViewGroup)super.createContent(inflater, container, savedInstanceState);
        // Injection fills bus and eventBus here, so both are null until the content has been
        // created.
        AppComponentFactory.getComponent(parent.getContext()).inject(this);

        this.emailField = (EditText)inflater.inflate(R.layout.alert_dialog_input_field, parent, false);
        // Index 1 places the field after the first child of the base dialog content.
        parent.addView(this.emailField,1);
        //set text if it was restored
        if (savedInstanceState != null) {
            // Saved state wins over the arguments, so text typed before recreation is not replaced
            // by the initial email.
            this.emailField.setText(savedInstanceState.getString(savedEmailKey));
        } else {
            this.emailField.setText(this.getArguments().getString(savedEmailKey));
        }

        this.emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation runs on every edit, so the error appears and clears while the user
                // types.
                if (!isEmailValid()) {
                    emailField.setError(getActivity().getString(R.string.err_wrong_email));
                } else {
                	emailField.setError(null);
                }
            }
        });
        // After a 1000 ms delay on the main looper, the caret moves to the end of the prefilled
        // text and the field takes focus.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
            	emailField.setSelection(emailField.getText().length());
            	emailField.requestFocus();
            }
        }, 1000);
        return parent;
    }

    /**
     * Receives job status events for all jobs; it acts only on events whose message matches this
     * dialog's request tag.
     */
    class SignatureStatusObserver implements Observer<JobStatus> {

        @Override
        public void onComplete() {
            //no action
        }

        @Override
        public void onError(Throwable throwable) {
            // A stream error is treated like a failed request: a toast is shown and the field is
            // unlocked for another try.
            throwable.printStackTrace();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), R.string.msg_client_signature_request_failed, Toast.LENGTH_LONG).show();
                    setFormEnabled(true);
                }
            });
        }

        @Override
        public void onNext(JobStatus status) {
            //check if the notification relates to the request that was sent
            if (!buildRequestTag().equals(status.getMessage())) {
                return;
            }
            switch (status.getStatus()) {
                // The download phase shows a please-wait message, which the finished cases hide.
                case DOWNLOADING:
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            getProgressDialog().showMessage(
                                    getActivity().getResources().getString(R.string.msg_please_wait), null);
                        }
                    });
                    break;
                // Success hides the progress message, queues a confirmation toast, dismisses the
                // dialog and calls the listener's onCancel.
                case FINISHED_SUCCESS:
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                    getProgressDialog().hide();
                    //show the confirmation toast
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), R.string.msg_client_signature_requested,
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                    //hide the dialog with this tag
                    if (previousDialog == null) {
                        previousDialog = (EmailSignatureDialog)getFragmentManager()
                                .findFragmentByTag(TAG);
                        if (previousDialog != null) {
                            previousDialog.dismiss();
                        }
                    } else {
                        previousDialog.dismissAllowingStateLoss();
                    }
                    //callback the listener
                    callback.onCancel();
                        }
                    });
                    break;
                // Failure hides the progress message, shows the failure toast and re-enables the
                // field so the email can be edited and sent again.
                case FINISHED_FAILED:
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            getProgressDialog().hide();
                            Toast.makeText(getActivity(), R.string.msg_client_signature_request_failed,
                                    Toast.LENGTH_LONG).show();
                            setFormEnabled(true);
                        }
                    });
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onSubscribe(Disposable d) {
            // Kept so that onStop can dispose this subscription.
            subscription = d;
        }
    }
}
