package lt.telnolor.tasker.core.triggers.api;

import android.app.Activity;

import lt.telnolor.sync_abs.service.ServiceLifecycle;

/**
 * Extends ServiceLifecycle with a hook to receive an Activity and an onDestroy callback.
 */
public interface ActivityAware extends ServiceLifecycle {
  void attachActivity(Activity context);
  void onDestroy();
}
