/*
 * Holds a throwable that must be a BaseNetworkException, so getError can hand it back with that
 * type and callers need no cast.
 */
package lt.telnolor.tasker.core.auth2.error;

import lt.telnolor.network.errors.exceptions.BaseNetworkException;

public class NetworkError {
    BaseNetworkException error;
    public NetworkError(Throwable error){
        // A null argument also fails the instanceof test, so it is rejected here too.
        if (!(error instanceof BaseNetworkException)){
            throw new IllegalArgumentException("error !instanceOf BaseNetworkException");
        }
        this.error = (BaseNetworkException) error;
    }

    public BaseNetworkException getError() {
        return error;
    }
}
