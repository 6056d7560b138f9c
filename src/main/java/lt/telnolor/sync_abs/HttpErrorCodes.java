/*
 * Holds HTTP client-error status codes as int constants, plus UNKNOWN_ERROR as -1, which lies
 * outside the HTTP status range.
 */
package lt.telnolor.sync_abs;

public class HttpErrorCodes {
    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int TOO_MANY_REQUESTS = 429;
    public static final int UNKNOWN_ERROR = -1;
}
