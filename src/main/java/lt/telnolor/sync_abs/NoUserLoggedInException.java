package lt.telnolor.sync_abs;

/**
 * Thrown when an action needs the signed-in user and nobody is signed in.
 */
public class NoUserLoggedInException extends Exception {

    public NoUserLoggedInException(String message) {
        super(message);
    }
}
