/*
 * Alert dialog built around a caller-supplied Bundle that reports actions to its hosting activity,
 * which must implement DialogActionListener or onAttach throws ClassCastException.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.Activity;
import android.os.Bundle;

public class MaterialArgsDialog extends BaseAlertDialog {

    public static MaterialArgsDialog newInstance(Bundle extra) {
        MaterialArgsDialog dialog = new MaterialArgsDialog();
        dialog.setExtra(extra);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setListener((DialogActionListener) activity);
    }
}
