/*
 * Backs the file list by extending BaseItemAdapter so file rows are shown through FileViewHolder.
 * It keeps a set of temporary picked files that is appended after whatever items callers pass in.
 * It also tracks which files are selected in multi-select, and reports every selection change as a
 * count to the SelectionCountListener. setSelectionMode switches selection on and off, and the
 * temp files can be saved to and restored from a Bundle.
 */
package lt.telnolor.tasker.core.ui.filelist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.media.Md5Verifier
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.core.ui.list.holder.BaseItemAdapter
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.AbstractFileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.SavedFileViewModel as FileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.TempUriFileViewModel
import lt.telnolor.tasker.demo.R

/**
 * Passes listener, md5Validator and itself to each FileViewHolder it creates, so holders can reach
 * the adapter's selection methods.
 */
class FileListAdapter(val listener: TabClickListener<AbstractFileViewModel>, val md5Validator: Md5Verifier,
                      val multiSelectChangeListener: SelectionCountListener, callback: TabSelectionListener) : BaseItemAdapter(callback) {
    private val savedStateKey = "KEY_SAVED_STATE_TEMP_FILES"
    private val selectedItems = HashSet<AbstractFileViewModel>()
    /**
     * Temp files live outside the caller's list and are re-appended on every setItems, so they
     * survive list refreshes; being a set, an equal file is kept once.
     */
    private val tempFiles = HashSet<TempUriFileViewModel>()

    /**
     * Handed to every bound FileViewHolder, so a change only shows after a rebind, which
     * setSelectionMode forces.
     */
    private var selectionEnabled: Boolean = false

    val tempFilesList get() = tempFiles.toList()


    /**
     * A HashSet ignores repeated adds and removes of absent items, yet the count is reported every
     * time: selecting A twice reports 1 both times.
     */
    fun setItemSelected(item : AbstractFileViewModel, isSelected : Boolean) {
        if(isSelected) selectedItems.add(item)
        else selectedItems.remove(item)

        multiSelectChangeListener.onSelectionCountChanged(selectedItems.size)
    }

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        // View types are layout resource ids; anything other than the file row layout falls back
        // to the base adapter.
        if (viewType == R.layout.tabs_adapter_file_item) {
            return FileViewHolder(view, listener, md5Validator, this)
        }
        return super.createViewHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is FileViewHolder) {
            holder.bind(item as AbstractFileViewModel, selectionEnabled)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Restores each saved file's checkbox from selectedItems, then appends the temp files: items
     * [A, B] with temps {T} shows [A, B, T].
     */
    override fun setItems(items: List<TaskListItem>) {
        for (i in items) {
            if (i is FileViewModel) {
                i.isChecked = selectedItems.contains(i)
            }
        }

        val list = ArrayList(items)
        list.addAll(tempFiles)
        super.setItems(list)
    }

    /**
     * Returns the files already present in tempFiles, which are not added again.
     */
    fun addTempFiles(files: List<TempUriFileViewModel>): List<TempUriFileViewModel> {
        val notAddedFiles = ArrayList<TempUriFileViewModel>()
        for (f in files) {
            if (!this.tempFiles.add(f)) {
                notAddedFiles.add(f)
            }
        }

        // Calculate elements
        val set = LinkedHashSet<TaskListItem>()
        // The LinkedHashSet keeps the current order and drops duplicates: items [A, T1] plus temps
        // {T1, T2} gives [A, T1, T2]. The base setItems is called, so checkbox state is not
        // recomputed here.
        set.addAll(items)
        set.addAll(tempFiles)

        val list = set.toList()
        super.setItems(list)

        return notAddedFiles
    }

    /**
     * True when at least one shown file reports canSync.
     */
    fun hasDeletableFiles(): Boolean {
        return items.filter {
            it is AbstractFileViewModel && it.canSync()
        }.isNotEmpty()
    }

    fun getSelectedItems(): List<AbstractFileViewModel> {
        return selectedItems.toList()
    }

    /**
     * Only temp files are stored; the selection is not.
     */
    fun saveState(outState: Bundle) {
        outState.putParcelableArrayList(savedStateKey, ArrayList(tempFiles))
    }

    fun restoreState(outState: Bundle) {
        val files = outState.getParcelableArrayList<TempUriFileViewModel>(savedStateKey)
        if (files != null) {
            tempFiles.addAll(files)
        }

        // Goes through this class's setItems so the restored temp files are appended to the
        // current items.
        setItems(items)
    }

    /**
     * Only empties the set; the shown rows stay until the list is next rebuilt.
     */
    fun clearTempFiles() {
        tempFiles.clear()
    }

    fun removeTempFiles(files: List<TempUriFileViewModel>) {
        tempFiles.removeAll(files)

        val temp = LinkedHashSet<TaskListItem>()
        temp.addAll(items)
        temp.addAll(tempFiles)
        // Removing the files from the combined set also drops them from the shown list, not just
        // from tempFiles.
        temp.removeAll(files)

        super.setItems(temp.toList())
    }

    /**
     * Turning selection off forgets the selection and unchecks every saved file; the rebind below
     * runs even when the mode is unchanged.
     */
    fun setSelectionMode(enabled : Boolean){
        if(selectionEnabled != enabled){
            selectionEnabled = enabled

            // Clear selected items
            if(!enabled){
                selectedItems.clear()
                items.forEach {
                    if (it is FileViewModel) {
                        it.isChecked = false
                    }
                }
            }
        }

        notifyDataSetChanged()
    }
}
