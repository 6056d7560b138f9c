package lt.telnolor.sync_abs;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "lt.telnolor.sync_abs";
  public static final String BUILD_TYPE = "release";
}
