/*
 * A checked exception that carries a NetworkErrorType, whose default message becomes the exception
 * text unless a non-null message is given.
 */
package lt.telnolor.network.errors.exceptions;

public class BaseNetworkException extends Exception {
    protected NetworkErrorType errorType;

    public BaseNetworkException(NetworkErrorType errorType) {
        super(errorType.getMessage());
        this.errorType = errorType;
    }

    public NetworkErrorType getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ", type: " + getErrorType() + " message " + getMessage();
    }

    public BaseNetworkException(NetworkErrorType error, String message) {
        // A null message falls back to the error type's default text.
        super(message == null ? error.getMessage() : message);
        this.errorType = error;
    }
}
