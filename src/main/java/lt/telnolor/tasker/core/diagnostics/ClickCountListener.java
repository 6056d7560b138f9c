/*
 * Counts clicks on a view and calls the ThresholdListener on every maxCount-th click, then starts
 * counting again from zero.
 */
package lt.telnolor.tasker.core.diagnostics;

import android.view.View;

public class ClickCountListener implements View.OnClickListener {

  private int count = 0;
  private final int maxCount;
  private ThresholdListener listener;

  /**
   * @param maxCount number of clicks to reach threshold
   */
  public ClickCountListener(int maxCount, ThresholdListener listener) {

    if (listener == null) throw new IllegalArgumentException("listener can not be null");
    if (maxCount < 1) throw new IllegalArgumentException("provided maxCount can not be less then 1");

    this.maxCount = maxCount;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    // With maxCount 3, the first two clicks raise count to 2, and the third resets it and fires;
    // with maxCount 1, every click fires.
    if (count >= this.maxCount - 1) {
      this.count = 0;
      listener.onThresholdReached();
    } else this.count++;
  }
}
