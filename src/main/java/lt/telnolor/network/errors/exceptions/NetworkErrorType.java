/*
 * Lists network error kinds, grouped by prefix into general, critical and auth cases. Each
 * constant supplies the default text that BaseNetworkException uses as its message when no other
 * message is given. The code and message are fixed per constant at declaration and read back
 * through the two getters.
 */
package lt.telnolor.network.errors.exceptions;

import java.io.Serializable;

/**
 * Represents a network error type with its HTTP status code (-1 when there is none)
 * and a default message.
 */
public enum NetworkErrorType implements Serializable {
    GENERAL_DEFAULT(-1, "Error!"),
    /**
     * 426 and 429 are the only non-negative codes among the general cases before the client-error
     * group.
     */
    GENERAL_APP_UPDATE(426, "App update is needed!"),
    GENERAL_RESPONSE_NULL(-1, "Response is null!"),
    GENERAL_RESPONSE_WRONG_TYPE(-1, "Response does not belong to INetworkResponse!"),
    GENERAL_HANDLER_ERROR(-1, "Error handling error!"),
    GENERAL_NOT_FOUND(-1, "Server request not available!"),
    GENERAL_TOO_MANY_REQUESTS(429, "Too many requests"),

    // General client errors
    GENERAL_BAD_REQUEST(400, "Bad request"),

    /**
     * Every critical constant carries -1, so none of them corresponds to an HTTP status.
     */
    CRITICAL_DEFAULT(-1, "Unknown critical error!"),
    CRITICAL_RETRY(-1, "Error. Retry failed!"),
    CRITICAL_EXECUTION(-1, "Error executing request!"),
    CRITICAL_INVALID_JOB(-1, "Invalid job!"),
    CRITICAL_INVALID_RESPONSE(-1, "Invalid response!"),
    CRITICAL_TIMEOUT(-1, "Server timeout!"),
    CRITICAL_CONVERT(-1, "Error converting entity!"),

    /**
     * These two auth cases carry no status code; the status-bearing auth cases follow.
     */
    AUTH_DEFAULT(-1, "Auth error!"),
    AUTH_DOMAIN(-1, "Error getting domain!"),

    // Auth exceptions
    AUTH_BAD_REQUEST_REFRESH_TOKEN_EXPIRED(400, "Refresh token has expired"),
    /**
     * Several constants share a status code, such as three with 400 and five with 401, so a code
     * alone does not map back to a single constant.
     */
    AUTH_BAD_REQUEST_REFRESH_TOKEN_INVALID(400, "Invalid refresh token"),
    AUTH_BAD_REQUEST_GENERAL(400, "Invalid login!"),
    AUTH_FORBIDDEN_GENERAL(403, "Forbidden!"),
    AUTH_UNAUTHORIZED_NEW(401, "Device already registered!"),
    AUTH_UNAUTHORIZED_ROLE(401, "Wrong user type!"),
    AUTH_UNAUTHORIZED_DISABLED(401, "User disabled!"),

    AUTH_UNAUTHORIZED_INVALID_ACCESS_TOKEN(401, ""
            + "The access token provided is invalid."),
    AUTH_UNAUTHORIZED_GENERAL(401, "Token expired!"),
    AUTH_NOT_FOUND(404, "Server unavailable!");

    /**
     * Code outside this package reads these values through getCode and getMessage.
     */
    int code;
    String message;

    NetworkErrorType(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
