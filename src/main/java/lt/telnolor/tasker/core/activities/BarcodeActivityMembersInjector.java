package lt.telnolor.tasker.core.activities;

import app.logging.Logger;

/**
 * Field writer for BarcodeActivity's own field; the base fields are written through
 * ActivityMembersInjector and BaseTaskActivityMembersInjector first.
 */
public final class BarcodeActivityMembersInjector {
  private BarcodeActivityMembersInjector() {
  }

  /**
   * Must run before the scan result arrives.
   */
  public static void injectLogger(BarcodeActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
