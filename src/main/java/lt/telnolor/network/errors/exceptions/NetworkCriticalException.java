/*
 * A critical network failure that keeps a separate critical message: either the given text, or
 * "Unknown" when built from the error type alone.
 */
package lt.telnolor.network.errors.exceptions;

public class NetworkCriticalException extends BaseNetworkException {
    private final String criticalMessage;

    public NetworkCriticalException(NetworkErrorType errorType, String message) {
        // When message is null, the base text falls back to the type's default, but
        // criticalMessage stays null.
        super(errorType, message);
        criticalMessage = message;
    }

    public String getCriticalMessage() {
        return criticalMessage;
    }

    public NetworkCriticalException(NetworkErrorType errorType) {
        super(errorType);
        criticalMessage = "Unknown";
    }
}
