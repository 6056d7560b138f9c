/*
 * Binds one file list row: the title, an icon picked from the file extension, a progress spinner
 * and a selection checkbox, and it routes clicks to the TabClickListener and selection changes to
 * FileListAdapter. For saved files that have a local path, it also starts an MD5 check through
 * Md5Verifier. The selectionEnabled flag passed to bind decides whether the checkbox replaces the
 * icon. A long press can instead check a syncable item when selection mode is off.
 */
package lt.telnolor.tasker.core.ui.filelist

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import java.io.File
import lt.telnolor.tasker.core.media.Md5Verifier
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.makeInvisible
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.list.holder.ItemViewHolder
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.AbstractFileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.SavedFileViewModel as FileViewModel
import lt.telnolor.tasker.core.utils.ClientActions
import lt.telnolor.tasker.demo.R

class FileViewHolder(view: View,
                     val listener: TabClickListener<AbstractFileViewModel>,
                     val md5Validator: Md5Verifier,
                     val adapter: FileListAdapter) : ItemViewHolder<AbstractFileViewModel>(view) {

    private val titleView: TextView = view.findViewById(R.id.title)
    private val iconView: ImageView = view.findViewById(R.id.fileIconImageView)
    private val progressBar: ProgressBar = view.findViewById(R.id.fileLoading)
    private val checkBox: CheckBox = view.findViewById(R.id.fileCheckBox)
    /**
     * Holds the MD5 check for the item currently bound, so that a later bind can dispose of it.
     */
    private var loadSubscription: io.reactivex.disposables.Disposable? = null

    override fun bind(item: AbstractFileViewModel, selectionEnabled: Boolean) {
        itemView.setOnClickListener {
            listener.onClick(item)
        }
        itemView.setOnLongClickListener {
            // When selection mode is already on, the long press is not consumed, so the system may
            // treat it as a normal press.
            if (selectionEnabled) return@setOnLongClickListener false
            val consumer = listener.onLongClick(item)
            // If the listener declines the long press, the press is still consumed but no item
            // gets checked.
            if (!consumer) return@setOnLongClickListener true
            if (item.canSync()) {
                checkBox.show()
                iconView.makeInvisible()
                // This check stops adapter.setItemSelected from being called twice for an item
                // that is already checked.
                if (!checkBox.isChecked) {
                    checkBox.isChecked = true
                    item.isChecked = true
                    adapter.setItemSelected(item, true)
                }
            }
            true
        }
        titleView.text = item.fileName
        iconView.setImageResource(iconForFileName(item.fileName))
        // Holders are reused, so the previous item's check is disposed before a new one starts;
        // otherwise its result could reach this row after it shows another file.
        loadSubscription?.dispose()
        if (item is FileViewModel) {
            progressBar.visibility = if (item.isProgress) View.VISIBLE else View.GONE
            item.filePath?.let { filePath ->
                loadSubscription = md5Validator.verifyMd5(item.checksum, File(filePath))
                        .subscribe(this::onValidityChanged, this::onError)
            }
        } else {
            progressBar.visibility = View.GONE
        }
        // The checkbox is reset from the model on every bind, because a reused holder would
        // otherwise keep the previous item's tick.
        checkBox.isChecked = item.isChecked
        if (selectionEnabled && item.canSync()) {
            checkBox.show()
            iconView.makeInvisible()
            checkBox.setOnClickListener {
                item.isChecked = checkBox.isChecked
                adapter.setItemSelected(item, checkBox.isChecked)
            }
        } else {
            // The listener is removed so that a hidden checkbox left from an earlier bind cannot
            // change selection for this item.
            checkBox.setOnClickListener(null)
            checkBox.hide()
            iconView.show()
        }
    }

    private fun onError(throwable: Throwable) {
    }

    private fun onValidityChanged(isValid: Boolean) {
    }

    /**
     * The extension is lowercased before matching, so "Report.PDF" gives "pdf" and the PDF icon; a
     * null name returns 0 and any unlisted extension gets the generic file icon.
     */
    private fun iconForFileName(fileName: String?): Int {
        if (fileName == null) return 0
        val ext = ClientActions.getFileExtension(fileName).lowercase()
        return when (ext) {
            "doc", "docx" -> R.drawable.ic_word_24dp
            "xls", "xlsx" -> R.drawable.ic_excel_24dp
            "pdf" -> R.drawable.ic_pdf_24dp
            "jpeg", "jpg", "png" -> R.drawable.ic_image_24dp
            "avi", "mov", "mkv", "flv", "wmv", "mp4" -> R.drawable.ic_play_box_24dp
            "wav", "aif", "mp3", "mid" -> R.drawable.ic_music_note_24dp
            else -> return R.drawable.ic_file_24dp
        }
    }

}
