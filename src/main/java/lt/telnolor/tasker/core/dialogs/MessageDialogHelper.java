/*
 * Shows short messages in one AlertDialog that belongs to the given activity and is reused for
 * every call. A message is shown either cancelable, when a cancel listener is given, or with a
 * single negative button. The nested CenteredAlertDialog removes the title, centers the window and
 * refuses to appear unless its owner activity is set, not finishing and, from API 17, not
 * destroyed. Because the same dialog object is reused, the message, cancelable flag and button
 * from one call remain until a later call changes them.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class MessageDialogHelper {
    private final static String TAG = "w0";

    private Activity activity;

    private CenteredAlertDialog dialog;

    public MessageDialogHelper(Activity activity) {
        this.activity = activity;
        this.dialog = new CenteredAlertDialog(activity);
        // The owner must be set here, because CenteredAlertDialog.show() returns without showing
        // anything when getOwnerActivity() is null.
        this.dialog.setOwnerActivity(activity);
        this.dialog.setCanceledOnTouchOutside(false);
    }

    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Deprecated
    public void showMessage(String message, final DialogInterface.OnCancelListener cancelListener) {
        // A call made while the dialog is visible changes nothing, not even the message text.
        if (dialog.isShowing()) {
            return;
        }
        dialog.setMessage(message);
        // Back and cancel work only when a listener exists to receive the cancel, so passing null
        // makes the dialog dismissible only through hide().
        dialog.setCancelable(cancelListener != null);
        dialog.setOnCancelListener(cancelListener);
        if (activity.isFinishing()) {
            return;
        }

        dialog.show();
    }

    public void showMessageWithButton(String message, String buttonText, DialogInterface.OnClickListener cancelClick) {
        if (dialog.isShowing()) {
            return;
        }
        dialog.setMessage(message);
        // No cancel listener is set here, so the button is the only way out besides hide().
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, buttonText, cancelClick);

        if (activity.isFinishing()) {
            return;
        }

        dialog.show();
    }

    static class CenteredAlertDialog extends AlertDialog {
        private TextView messageView;
        private CharSequence messageText;

        protected CenteredAlertDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The window feature must be requested before super.onCreate builds the content, or
            // the request is rejected.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
        }

        /**
         * Stores the text and passes it on to the base AlertDialog.
         */
        @Override
        public void setMessage(CharSequence message) {
            messageText = message;
            super.setMessage(message);
        }

        @Override
        public void show() {
            // The gravity is applied on every show, before super.show() attaches the window.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);

            Activity activity = getOwnerActivity();

            if (activity == null) {
                return;
            }

            if (activity.isFinishing())
                return;

            // Activity.isDestroyed() exists only from API 17, so older devices rely on the
            // isFinishing() check above.
            int api = Build.VERSION.SDK_INT;
            if (api >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return;
                }
            }

            super.show();
        }
    }
}
