package n.a.util;

public final class BuildConfig {
    public static final boolean DEBUG_ENABLED = false;
    public static final String LIBRARY_PACKAGE = "lt.telnolor.utils";
    public static final String BUILD_TYPE = "release";
}
