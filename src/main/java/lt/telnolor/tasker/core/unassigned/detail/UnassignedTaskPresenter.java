/*
 * Connects an UnassignedTaskView to a TaskRequester: requestTask shows the wait dialog and starts
 * the request, and onCancel and stop both cancel it.
 */
package lt.telnolor.tasker.core.unassigned.detail;

class UnassignedTaskPresenter {

  private final UnassignedTaskView view;
  private final TaskRequester requester;

  UnassignedTaskPresenter(UnassignedTaskView view, TaskRequester requester) {
    this.view = view;
    this.requester = requester;
  }

  /**
   * After the toast, SUCCESS finishes with success and starts a sync, CLASH just closes, and
   * GENERAL_FAILURE only hides the wait dialog.
   */
  private void onResult(AssignmentResult result) {
    view.showResult(result);
    switch (result) {
      case SUCCESS:
        view.finishWithSuccess();
        view.startSync();
        break;
      case CLASH:
        view.close();
        break;
      case GENERAL_FAILURE:
        view.hideLocationWait();
        break;
    }
  }

  void onCancel() {
    requester.cancel();
  }

  void requestTask() {
    view.showLocationWait();
    requester.start(r -> onResult(r));
  }

  void stop() {
    requester.cancel();
  }
}
