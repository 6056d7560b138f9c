/*
 * Build settings for the client release build: application and provider identifiers, version
 * number, client key pair, API and website endpoints, log target and two feature switches.
 */
package app.config2;

public final class AppConfig {
  /**
   * Boolean.parseBoolean gives false here; because it is a method call, the field is not a
   * constant expression, so other classes read it at run time rather than inlining it.
   */
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "lt.telnolor.tasker.demo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "client";
  public static final int VERSION_CODE = 858;
  public static final String VERSION_NAME = "";
  public static final String CLIENT_KEY_ONE = "YOUR_CLIENT_ID";
  public static final String CLIENT_KEY_TWO = "YOUR_CLIENT_SECRET";
  public static final String CONTENT_PROVIDER_AUTHORITY = "lt.telnolor.tasker.demo.contentprovider";
  public static final String API_BASE_URL = "https://panel.example";
  public static final String WEBSITE_URL = "http://site.example";
  public static final String LOG_TARGET = "logcat";
  public static final boolean MOCK_ENABLED = Boolean.parseBoolean("false");
  /**
   * Holds a null reference; any reader must handle null.
   */
  public static final String NO_VALUE = null;
}
