/*
 * Modal alert dialog showing a progress layout with a waiting-for-location message, which cannot
 * be dismissed by back press or an outside touch. A Cancel button appears only when a
 * cancelListener is passed, and it then gives the user the only way to close the dialog.
 */
package lt.telnolor.tasker.core.ui.commons.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import lt.telnolor.tasker.demo.R

class ProgressAlertDialog(
    context: Context,
    val cancelListener: DialogInterface.OnClickListener? = null,
) : AlertDialog(context, R.style.AppAlertDialog_Light) {

    init {
        val layoutInflater = LayoutInflater.from(context)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        cancelListener?.let {
            setButton(BUTTON_NEGATIVE, context.resources.getString(R.string.btn_cancel), it)
        }
        val dialogView = layoutInflater.inflate(
            R.layout.alert_dialog_progress, null, true
        )
        dialogView.findViewById<TextView>(R.id.textView).text = context.resources.getString(
            R.string.msg_wait_for_location
        )
        setView(dialogView)
    }

}
