package printer.zebra;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.printer.zebra";
  public static final String BUILD_TYPE = "release";
}
