/*
 * Adds a server name field to the password recovery dialog. When AppConfig.SERVER_ID is set, the
 * field is hidden and that id is sent instead; otherwise the typed server name must be non-blank.
 * createContent looks up the field and builds its clear-icon decorator after the parent has built
 * the layout. The validation and result hooks use both, so they rely on createContent having run
 * first.
 */
package lt.telnolor.tasker.core.auth2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.sync.jobs.JobStatus;

import lt.telnolor.tasker.core.AppConfig;
import lt.telnolor.tasker.core.auth2.recoverypass.PasswordRecoveryFragment;
import lt.telnolor.tasker.core.auth2.recoverypass.PasswordRecoveryResult;
import lt.telnolor.tasker.core.fields.ServerNameField;
import lt.telnolor.tasker.core.triggers.EditTextClearIcon;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.demo.R;

@Deprecated
public class ServerPasswordRecoveryDialog extends PasswordRecoveryFragment {

    public static final String TAG4 = ServerPasswordRecoveryDialog.class.getSimpleName();

    private ServerNameField serverNameField;

    private EditTextClearIcon serverNameDecorator;

    /**
     * True when a fixed server id exists, otherwise when the field holds non-blank text, so a
     * field holding only spaces counts as empty.
     */
    private boolean hasServerName() {
        if (AppConfig.SERVER_ID != null) {
            return true;
        }
        return !StringUtils.isBlank(serverNameField.getValue());
    }

    private void hideServerNameIfFixed() {
        if (AppConfig.SERVER_ID != null) {
            serverNameField.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean validateInput() {
        boolean res = hasServerName();
        if (res) {
            res = super.validateInput();
        } else {
            // A missing server name fails validation. The parent's check still runs, so an invalid
            // email is flagged at the same time, but its result is discarded.
            Toast.makeText(context, R.string.err_field_required, Toast.LENGTH_LONG).show();
            serverNameField.setError(getString(R.string.err_field_required));
            serverNameDecorator.showIcon();
            super.validateInput();
        }
        return res;
    }

    @Override
    protected void onConfirm2() {

    }

    @Override
    protected String getServerName() {
        // When SERVER_ID is fixed the field is hidden, so the request carries SERVER_ID instead.
        if (AppConfig.SERVER_ID != null) {
            return String.valueOf(AppConfig.SERVER_ID);
        }
        return serverNameField.getValue();
    }

    @Override
    public void onNext(JobStatus obj) {
        super.onNext(obj);
        // The cast assumes the result channel delivers only PasswordRecoveryResult. The parent has
        // already hidden the progress and shown the toast; this only adds the server field's icon
        // when the error type is AUTH_DOMAIN.
        PasswordRecoveryResult rec = (PasswordRecoveryResult) obj;
        switch (rec.getStatus()) {
            case FINISHED_FAILED:
                if (rec.getNetworkException() == null) {
                    break;
                }
                switch (rec.getNetworkException().getErrorType()) {
                    case AUTH_DOMAIN:
                        serverNameDecorator.showIcon();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_PasswordRecoveryDialog);
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.createContent(inflater, container, savedInstanceState);
        // Relies on the layout inflated by the parent holding a ServerNameField under this id.
        serverNameField = (ServerNameField) contentView.findViewById(R.id.login_servername);
        hideServerNameIfFixed();
        serverNameDecorator = new EditTextClearIcon(serverNameField.getTextView());
        return contentView;
    }

}
