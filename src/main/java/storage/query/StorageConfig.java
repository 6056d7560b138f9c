/*
 * Compile-time constants for the debug flag, package name and build type.
 */
package storage.query;

public final class StorageConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "lt.telnolor.storage2.database";
  public static final String BUILD_TYPE = "release";
}
