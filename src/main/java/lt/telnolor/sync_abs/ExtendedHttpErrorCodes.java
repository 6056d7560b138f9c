/*
 * Adds status 426 to the HttpErrorCodes constants, which it inherits as static fields.
 */
package lt.telnolor.sync_abs;

public class ExtendedHttpErrorCodes extends HttpErrorCodes {
    public static final int UPGRADE_REQUIRED = 426;
}
