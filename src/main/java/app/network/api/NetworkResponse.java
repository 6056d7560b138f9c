package app.network.api;

import lt.telnolor.network.errors.exceptions.NetworkErrorType;

/**
 * Either entity() or getError()/getException() holds the outcome, depending on isSuccessful().
 */
public interface NetworkResponse {

    /**
     * Error info received from endpoint
     */
    ErrorInfo getError();

    /**
     * Standard status code received from endpoint
     */
    int getStatusCode();

    /**
     * Information about exception which application run into while calling endpoint
     */
    NetworkErrorType getException();

    /**
     * Checks if this call is successful
     */
    boolean isSuccessful();

    /**
     * Has information available from body of the successful endpoint response
     */
    NetworkEntity entity();

    String protocol();
}
