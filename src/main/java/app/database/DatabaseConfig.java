/*
 * Holds fixed build settings: a debug flag that is off, the provider authority and the build type.
 */
package app.database;

public final class DatabaseConfig {
  public static final boolean debug = false;
  public static final String authority = "lt.telnolor.database_cp";
  public static final String buildType = "release";
}
