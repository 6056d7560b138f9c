/*
 * A general network failure that keeps the NetworkResponse it came from. Construction rejects a
 * null response with IllegalArgumentException after the base message has been set.
 */
package lt.telnolor.network.errors.exceptions;

import app.network.api.NetworkResponse;

public class NetworkGeneralException extends BaseNetworkException {
    NetworkResponse response;

    public NetworkGeneralException(NetworkErrorType errorType, NetworkResponse response) {
        super(errorType);
        if (response == null) {
            throw new IllegalArgumentException("Cannot throw a general exception without network response!");
        }
        this.response = response;
    }

    public NetworkResponse getResponse() {
        return response;
    }
}
