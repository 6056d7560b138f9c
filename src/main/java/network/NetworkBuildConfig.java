/*
 * Build-time constants for the network module: debug is off, plus the package name and release
 * build type.
 */
package network;

public final class NetworkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "lt.telnolor.network";
  public static final String BUILD_TYPE = "release";
}
