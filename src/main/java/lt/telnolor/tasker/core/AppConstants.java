/*
 * Shared constants: an invalid-id marker, buffer and item limits, user role names, token lifetime,
 * allowed origins and time spans in milliseconds.
 */
package lt.telnolor.tasker.core;

@SuppressWarnings("WeakerAccess")
public class AppConstants {

    public final static int INVALID_ID = -1;

    public final static int MAX_BUFFER_SIZE = 2048;
    public final static String DOMAIN_KEY = "domain";
    public static final String IMAGE_PREFIX = "img_";

    public static final String ROLE_MATE = "ROLE_MATE";
    public static final String ROLE_DEVICE = "ROLE_DEVICE";
    public static final String ROLE_MANAGER = "ROLE_MANAGER";
    public static final String ROLE_ADMIN = "ROLE_ADMIN";
    public static final String ROLE_ACCOUNTING = "ROLE_ACCOUNTING";
    public static final String ROLE_BACKEND = "ROLE_BACKEND";
    public static final String ROLE_CLIENT = "ROLE_CLIENT";

    /**
     * 2 * 60 = 120 seconds.
     */
    public static final long TOKEN_TTL_SECONDS = 2 * 60;

    public static final String[] ALLOWED_ORIGINS = new String[]{"*"};

    public static final int MAX_ITEMS = 1000;
    public static final int RETRY_COUNT = 60;

    public static final long ONE_MINUTE_MS = 60 * 1000;
    /**
     * 60,000 ms * 60 = 3,600,000 ms; both products stay well inside int range before they widen to
     * long.
     */
    public static final long ONE_HOUR_MS = ONE_MINUTE_MS * 60;

    public static final long DEBOUNCE_MS = 350;
}
