/*
 * Fixed build constants for the common module: release type, debugging off.
 */
package common;

public final class CommonBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "example.common";
  public static final String BUILD_TYPE = "release";
}
