package lt.telnolor.tasker.core.ui;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window setup shared by dialog fragments that are not built on BaseDialogFragment.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /**
     * Full width, and the keyboard resizes the dialog instead of covering its input. A dialog that
     * is not shown yet (null) or has no window is left as it is.
     */
    public static void setupDialogWindow(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
