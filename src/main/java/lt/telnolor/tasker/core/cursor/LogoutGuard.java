/*
 * Decides whether the current user may log out: if the repository reports any tasks for the user's
 * guid, a short toast refuses; otherwise a LogoutDialog built from the given listener is shown.
 * Dependencies are injected in the constructor, which also captures the user guid once.
 */
package lt.telnolor.tasker.core.cursor;

import android.app.Activity;
import android.widget.Toast;

import javax.inject.Inject;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.DialogActionListener;
import lt.telnolor.tasker.core.dialogs.LogoutDialog;
import lt.telnolor.tasker.demo.R;

public class LogoutGuard {

  @Inject MaterialBase taskCounter;
  @Inject Logger syncStatus;
  @Inject AccountSession authManager;

  private Activity activity;
  private DialogActionListener logoutArgs;
  private String userGuid;

  /**
   * Injection must run before authManager is read below; with no logged-in user the constructor
   * throws and no guard is created.
   */
  public LogoutGuard(Activity activity, DialogActionListener logoutArgs) throws NoUserLoggedInException {
    AppComponentFactory.getComponent(activity)
        .injectLogoutGuard(this);
    this.activity = activity;
    this.logoutArgs = logoutArgs;
    this.userGuid = authManager.getUserIdOrThrow();
  }

  private void showLogoutDialog() {
    LogoutDialog logoutDialog = LogoutDialog.newInstance(logoutArgs);
    logoutDialog.showDialog(activity.getFragmentManager());
  }

  public void requestLogout() {
    if (userGuid == null) {
      showLogoutDialog();
      return;
    }

    long tasks = taskCounter.getTaskCountByGuid(userGuid);

    if (tasks > 0) {
      Toast.makeText(activity, R.string.err_try_logout_until_task_in_progress, Toast.LENGTH_SHORT)
          .show();
    } else {
      showLogoutDialog();
    }
  }
}
