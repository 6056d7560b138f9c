package lt.telnolor.tasker.bugreport;

import android.app.Dialog;
import android.content.Context;

import java.util.concurrent.ExecutionException;

/**
 * Shake-to-report for the visible screen: attached while a host is shown, it captures the screen
 * and its registered dialogs on a shake.
 */
public interface BugReportController {

    void captureScreenshot() throws InterruptedException, ExecutionException;

    void registerDialog(String uuid, Dialog d);

    void unregisterDialog(String uuid);

    void onAttach(Context context, BugReportHost host);

    void onStop(Context context);
}
