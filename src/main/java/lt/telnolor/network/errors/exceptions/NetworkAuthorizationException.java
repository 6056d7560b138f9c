/*
 * An authorization failure that keeps the NetworkResponse it came from. A null response makes
 * construction throw IllegalArgumentException instead of storing null.
 */
package lt.telnolor.network.errors.exceptions;

import app.network.api.NetworkResponse;

public class NetworkAuthorizationException extends BaseNetworkException {
    NetworkResponse response;

    public NetworkAuthorizationException(NetworkErrorType errorType, NetworkResponse response) {
        super(errorType);
        if (response == null) {
            throw new IllegalArgumentException("Cannot throw an auth exception without network response!");
        }
        this.response = response;
    }

    public NetworkResponse getResponse() {
        return response;
    }
}
