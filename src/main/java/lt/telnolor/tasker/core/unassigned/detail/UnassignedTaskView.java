/*
 * Callbacks the presenter uses to drive the task request screen.
 */
package lt.telnolor.tasker.core.unassigned.detail;

interface UnassignedTaskView {

  void showLocationWait();

  void finishWithSuccess();

  void close();

  void showResult(AssignmentResult result);

  void startSync();

  void hideLocationWait();
}
