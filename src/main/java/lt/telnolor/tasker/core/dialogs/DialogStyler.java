/*
 * Colors a dialog's platform title divider, found through the framework id "titleDivider", with
 * the app's light green; if the dialog has no such view, nothing changes.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.demo.R;

public class DialogStyler {

    public static void tintTitleDivider(Context context, Dialog dialog) {
        int titleDividerId = context.getResources().getIdentifier("titleDivider", "id", "android");
        View titleDivider = dialog.findViewById(titleDividerId);
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(AppUtils.getColorCompat(context, R.color.tasks_green_light));
        }
    }
}
