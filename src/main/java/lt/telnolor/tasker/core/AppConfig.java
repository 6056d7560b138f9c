/*
 * Holds compile-time settings: the content provider authority, server and error-reporting
 * endpoints, retry, timeout, cache, sync and paging limits, flags, and a phone-number pattern.
 * Java inlines primitive and String constants into the classes that read them, so changing a value
 * here means rebuilding those classes too.
 */
package lt.telnolor.tasker.core;

import com.google.common.base.Strings;

import static app.config2.AppConfig.NO_VALUE;

@SuppressWarnings("WeakerAccess")
public class AppConfig {

    public final static String CONTENT_PROVIDER_AUTHORITY = "lt.telnolor.tasker.demo.contentprovider";
    public final static String SERVER_URL = "https://cp.sample-app.example";
    public final static String SENTRY_DSN = "https://SENTRY_PUBLIC_KEY@errors.sample-app.example/3";
    public final static int MAX_RETRIES = 10;
    public final static int MIN_SYNC_VERSION = 2;

    public final static String COOKIE_DOMAIN = ".sample-app.example";

    public static final boolean DEBUG_ENABLED = true;
    public static final boolean LOGGING_ENABLED = true;
    public static final boolean STRICT_MODE = false;

    // maximum file size in bytes
    public static final int MAX_FILE_BYTES = 1000000000;
    public static final long CACHE_SIZE_BYTES = 10000000L; //10 MBytes
    public static final long TIMEOUT_SECONDS = 15;
    public static final long RETRY_DELAY_SECONDS = 5;

	public final static long SYNC_INTERVAL_MINUTES = 60;

	public final static int PAGE_LIMIT = 5;
	public final static int MINUTES_PER_DAY = 1440;

	/**
	 * Accepts an optional leading plus, then one or more digits, spaces, hyphens or parentheses,
	 * so "+1 (23) 45-6" matches and any letter makes it fail.
	 */
	public final static String PHONE_PATTERN = "^\\+?[()\\-\\d ]+$";

	public static final String FILE_GUID_KEY = "fileGuid";
	public static final boolean IS_TEST = false;

	public static final String SERVER_ID = NO_VALUE;
	/**
	 * Server preset for builds made for one customer; null lets the user type the server at login.
	 */
	public static final String URL = NO_VALUE;

	/**
	 * True when SERVER_ID is null or empty, using Guava's null-safe check.
	 */
	public static boolean isServerIdMissing() {
		return Strings.isNullOrEmpty(SERVER_ID);
	}
}
