/*
 * Holds one list row showing a file name and a status message. bind fills both from a
 * FileAddResult, turning its FileAddStatus into a string resource.
 */
package lt.telnolor.tasker.core.utils.files

import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import lt.telnolor.tasker.demo.R

class FileAddViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Both views must exist in the row layout, or the !! throws while the holder is being built.
     */
    val fileNameTextView: TextView = view.findViewById(R.id.file_name_text_view)!!
    val errorTextView: TextView = view.findViewById(R.id.error_text_view)!!

    fun bind(fileAddResult: FileAddResult) {
        fileNameTextView.text = fileAddResult.fileName
        // Every enum value has its own message; the else branch is reached only when the result is
        // null and yields id 0.
        @StringRes val message = when (fileAddResult.result) {
                FileAddStatus.SUCCESS -> R.string.lbl_success
                FileAddStatus.FILE_NOT_FOUND -> R.string.err_file_not_found
                FileAddStatus.BAD_SIZE_TO_BIG -> R.string.msg_file_size_too_big
                FileAddStatus.BAD_SIZE_TO_SMALL -> R.string.msg_file_size_too_small
                FileAddStatus.FILE_NAME_EMPTY -> R.string.err_empty_file_name
                else -> 0
            }


        errorTextView.setText(message)
    }
}
