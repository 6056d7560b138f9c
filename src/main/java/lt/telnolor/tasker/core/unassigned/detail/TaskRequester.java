/*
 * Contract for starting an assignment request and cancelling its result.
 */
package lt.telnolor.tasker.core.unassigned.detail;

interface TaskRequester {

  void start(AssignmentResultListener listener);

  void cancel();

}
