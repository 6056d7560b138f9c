/*
 * Callback run when a counted event reaches its configured threshold.
 */
package lt.telnolor.tasker.core.diagnostics;

public interface ThresholdListener {
  public void onThresholdReached();
}
