/*
 * Build constants for the sync module: release build, with debug off.
 */
package app.sync;

public final class SyncBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "lt.telnolor.tasker_sync";
  public static final String BUILD_TYPE = "release";
}
