/*
 * LogoutGuard subclass that adds nothing; its constructor passes the activity and listener on and
 * declares NoUserLoggedInException.
 */
package lt.telnolor.tasker.core.cursor;

import android.app.Activity;

import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.tasker.core.dialogs.DialogActionListener;

public class WorkCreator extends LogoutGuard{
    public WorkCreator(Activity activity, DialogActionListener dialogActionListener) throws NoUserLoggedInException {
        super(activity, dialogActionListener);
    }
}
