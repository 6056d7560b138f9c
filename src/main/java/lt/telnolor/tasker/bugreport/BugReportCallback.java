/*
 * Declares the host hooks of the bug-report flow: handling a shake, showing a message or a tagged
 * dialog, sending logs, and opening the report screen.
 */
package lt.telnolor.tasker.bugreport;

import android.app.Dialog;
import android.content.Context;

import java.util.concurrent.ExecutionException;

public interface BugReportCallback {

  void onShake () throws InterruptedException, ExecutionException;

  void showMessage (String msg);

  void showDialog (String tag, Dialog dialog);

  void sendLogs (final Context context, BugReportHost bugHost);

  void openReportScreen (Context activity);
}
