package storage.query.api;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * initialize is given a Context before use; onStop is called on stop.
 */
public interface Lifecycle2 {
  /**
   * Initialize with a context
   *
   * @param context context
   */
  void initialize(@NonNull Context context);

  /**
   * Called on stop
   */
  void onStop();
}
