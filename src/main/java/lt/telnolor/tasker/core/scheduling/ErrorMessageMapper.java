package lt.telnolor.tasker.core.scheduling;

import android.content.Context;

import lt.telnolor.network.errors.exceptions.NetworkErrorType;
import lt.telnolor.tasker.demo.R;

/**
 * Maps a network error type to a user-facing message taken from string resources of the given
 * context. Some types share a message: a timeout and not-found both give the no-response text, and
 * both bad-request types give the invalid-login text. Any other value falls to the general error
 * message.
 */
public class ErrorMessageMapper {

    private Context context;


    public ErrorMessageMapper(Context context) {
        this.context = context;
    }

    /**
     * Maps local error type enum to a proper message
     */
    public String getErrorMessage(NetworkErrorType errorType) {
        // Switching on a null errorType throws NullPointerException, so callers must pass a value.
        switch (errorType) {
            case AUTH_UNAUTHORIZED_NEW:
                return context.getString(R.string.err_invalid_already_logged);
            case CRITICAL_TIMEOUT:
                return context.getString(R.string.err_no_response);
            case AUTH_BAD_REQUEST_REFRESH_TOKEN_EXPIRED:
                return context.getString(R.string.err_session_expired);
            case AUTH_BAD_REQUEST_GENERAL:
            case GENERAL_BAD_REQUEST:
                return context.getString(R.string.err_invalid_login_and_password);
            case AUTH_UNAUTHORIZED_ROLE:
                return context.getString(R.string.err_not_device_role);
            case AUTH_UNAUTHORIZED_DISABLED:
                return context.getString(R.string.err_user_is_disabled);
            case AUTH_UNAUTHORIZED_GENERAL:
                return context.getString(R.string.err_access_token_expired);
            case GENERAL_NOT_FOUND:
                return context.getString(R.string.err_no_response);
            case AUTH_DOMAIN:
                return context.getString(R.string.err_non_existing_domain);
            case CRITICAL_EXECUTION:
                return context.getString(R.string.err_network_error_is_internet_connection_good);
            default:
                return context.getString(R.string.err_general);
        }
    }

}
