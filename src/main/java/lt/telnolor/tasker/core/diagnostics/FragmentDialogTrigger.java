/*
 * Reacts to a reached threshold by showing a SelfTestDialog over the held activity.
 */
package lt.telnolor.tasker.core.diagnostics;

import android.app.Activity;

public class FragmentDialogTrigger implements ThresholdListener {

  private Activity activity;

  public FragmentDialogTrigger(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onThresholdReached() {
    // Skips the dialog when the activity is null or already finishing.
    if (activity != null && !activity.isFinishing()) {
      SelfTestDialog dialog = new SelfTestDialog();
      dialog.showWith(activity.getFragmentManager());
    }
  }
}
