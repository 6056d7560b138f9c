package lt.telnolor.storage2.database.exceptions;

/**
 * A database query, statement or cursor mapping failed.
 */
public class QueryException extends Exception {

    public QueryException(String message) {
        super(message);
    }

    public QueryException(String message, Throwable cause) {
        super(message, cause);
    }

    public QueryException(Throwable cause) {
        super(cause);
    }
}
