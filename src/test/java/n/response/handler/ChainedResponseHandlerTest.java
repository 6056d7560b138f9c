/*
 * Runs successful and failed NetworkResponse values through a ChainedResponseHandler built from
 * the status handlers and checks which BaseNetworkException comes out. validate returns false for
 * a 200 response and throws for an error. A failure that no handler claims still throws, and a
 * null response is critical.
 */
package n.response.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import app.network.api.NetworkResponse;
import lt.telnolor.network.errors.exceptions.BaseNetworkException;
import lt.telnolor.network.errors.exceptions.NetworkAuthorizationException;
import lt.telnolor.network.errors.exceptions.NetworkCriticalException;
import lt.telnolor.network.errors.exceptions.NetworkErrorType;
import lt.telnolor.network.errors.exceptions.NetworkGeneralException;
import lt.telnolor.network.response_converter.entities.ApiError;
import lt.telnolor.network.response_converter.entities.BasicNetworkResponse;
import lt.telnolor.network.response_converter.entities.EmptyNetworkEntity;
import n.response.handler.status.BadRequestHandler;
import n.response.handler.status.DisabledUserHandler;
import n.response.handler.status.InvalidAccessTokenHandler;
import n.response.handler.status.NewDeviceHandler;
import n.response.handler.status.NotFoundHandler;
import n.response.handler.status.RefreshTokenExpiredHandler;
import n.response.handler.status.RefreshTokenInvalidHandler;
import n.response.handler.status.RoleHandler;
import n.response.handler.status.TooManyRequestsHandler;

import org.junit.Test;

/** The error chain RetrofitApiFactory puts on the authenticated API (less the app-update checker). */
public class ChainedResponseHandlerTest {

    /**
     * Order matters: a 400 invalid_grant fits both a refresh-token handler and BadRequestHandler,
     * and the refresh-token handlers listed earlier win.
     */
    private final ChainedResponseHandler chain = new ChainedResponseHandler(
            new RefreshTokenExpiredHandler(),
            new RefreshTokenInvalidHandler(),
            new DisabledUserHandler(),
            new NewDeviceHandler(),
            new RoleHandler(),
            new InvalidAccessTokenHandler(),
            new TooManyRequestsHandler(),
            new BadRequestHandler(),
            new NotFoundHandler());

    /**
     * Builds an error response whose ApiError carries the error string, the description and the
     * status code; the remaining arguments are null.
     */
    private static NetworkResponse failed(int code, String error, String description) {
        return new BasicNetworkResponse.Builder()
                .withError(code, new ApiError(error, description, code, null), null);
    }

    /**
     * Returns the exception that validate throws; if none is thrown, fail ends the test, so a
     * passing test never gets the null.
     */
    private BaseNetworkException rejection(NetworkResponse response) {
        try {
            chain.validate(response);
        } catch (BaseNetworkException e) {
            return e;
        }
        fail("no exception for " + response.getStatusCode());
        return null;
    }

    @Test
    public void successfulResponseNeedsNoHandling() throws Exception {
        // A 200 with an empty entity gets a return value of false instead of an exception.
        assertFalse(chain.validate(new BasicNetworkResponse.Builder()
                .withEntity(200, new EmptyNetworkEntity(), "http/1.1")));
    }

    @Test
    public void refreshTokenErrorsAreTakenBeforeGeneralBadRequest() {
        // These two errors share a status and an error string, so only the description tells
        // invalid from expired.
        BaseNetworkException invalid = rejection(failed(400, "invalid_grant", "Invalid refresh token"));
        BaseNetworkException expired = rejection(failed(400, "invalid_grant", "Refresh token has expired"));
        // Any other 400 error falls through to BadRequestHandler and comes out as a plain
        // NetworkGeneralException.
        BaseNetworkException other = rejection(failed(400, "invalid_request", "Missing field"));

        assertEquals(NetworkErrorType.AUTH_BAD_REQUEST_REFRESH_TOKEN_INVALID, invalid.getErrorType());
        assertEquals(NetworkErrorType.AUTH_BAD_REQUEST_REFRESH_TOKEN_EXPIRED, expired.getErrorType());
        assertEquals(NetworkErrorType.GENERAL_BAD_REQUEST, other.getErrorType());
        assertEquals(NetworkGeneralException.class, other.getClass());
    }

    @Test
    public void unauthorizedReasonsBecomeAuthorizationErrors() {
        // Each 401 error string maps to its own AUTH_UNAUTHORIZED type.
        assertEquals(NetworkErrorType.AUTH_UNAUTHORIZED_DISABLED,
                rejection(failed(401, "user_is_disabled", null)).getErrorType());
        assertEquals(NetworkErrorType.AUTH_UNAUTHORIZED_NEW,
                rejection(failed(401, "new_device", null)).getErrorType());
        assertEquals(NetworkErrorType.AUTH_UNAUTHORIZED_ROLE,
                rejection(failed(401, "not_device_role", null)).getErrorType());
        // The description is the error type's own message, so the expected text comes from the
        // enum and not from a literal.
        BaseNetworkException token = rejection(failed(401, "invalid_grant",
                NetworkErrorType.AUTH_UNAUTHORIZED_INVALID_ACCESS_TOKEN.getMessage()));
        assertEquals(NetworkErrorType.AUTH_UNAUTHORIZED_INVALID_ACCESS_TOKEN, token.getErrorType());
        // Unlike the general bad request, this error comes out as a NetworkAuthorizationException.
        assertEquals(NetworkAuthorizationException.class, token.getClass());
    }

    @Test
    public void statusOnlyCheckersMapNotFoundAndThrottling() {
        // 404 and 429 map by status code alone; the error string "x" plays no part.
        assertEquals(NetworkErrorType.GENERAL_NOT_FOUND, rejection(failed(404, "x", null)).getErrorType());
        assertEquals(NetworkErrorType.GENERAL_TOO_MANY_REQUESTS, rejection(failed(429, "x", null)).getErrorType());
    }

    @Test
    public void unclaimedFailureFallsToBaseHandler() {
        // A 500 that no handler claims becomes a NetworkCriticalException whose message is the API
        // error string.
        BaseNetworkException withMessage = rejection(failed(500, "db_locked", null));
        // A 401 with no error string matches none of the 401 handlers and becomes a general
        // handler error.
        BaseNetworkException silent = rejection(failed(401, null, null));

        assertEquals(NetworkCriticalException.class, withMessage.getClass());
        assertEquals("db_locked", withMessage.getMessage());
        assertEquals(NetworkGeneralException.class, silent.getClass());
        assertEquals(NetworkErrorType.GENERAL_HANDLER_ERROR, silent.getErrorType());
    }

    @Test
    public void missingResponseIsCritical() {
        try {
            // A null response throws NetworkCriticalException with CRITICAL_INVALID_RESPONSE; any
            // other BaseNetworkException fails the test.
            chain.validate(null);
            fail();
        } catch (NetworkCriticalException e) {
            assertEquals(NetworkErrorType.CRITICAL_INVALID_RESPONSE, e.getErrorType());
        } catch (BaseNetworkException e) {
            fail(e.toString());
        }
    }
}
