/*
 * Backs a RecyclerView list of file-add results. Rows are appended with addItem, removed by
 * equality with removeItem, and each row is inflated and filled by FileAddViewHolder.bind.
 * getItems returns the adapter's own list, so changing it directly skips the insert and remove
 * notifications.
 */
package lt.telnolor.tasker.core.utils.files

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import lt.telnolor.tasker.demo.R

class FileAddAdapter : RecyclerView.Adapter<FileAddViewHolder>() {
    private val items: ArrayList<FileAddResult> = ArrayList()

    override fun getItemCount(): Int = items.size

    fun addItem(fileAddResult: FileAddResult) {
        items.add(fileAddResult)
        notifyItemInserted(items.size - 1)
    }

    fun getItems(): ArrayList<FileAddResult> {
        return items
    }

    override fun onBindViewHolder(holder: FileAddViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileAddViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.alert_dialog_recycler_view_file_add_result_item, parent, false)
        return FileAddViewHolder(view)
    }

    /**
     * If the item is absent, indexOf gives -1 and nothing is removed or notified.
     */
    fun removeItem(fileAddResult: FileAddResult) {
        // The index is read before removal because remove shifts later items and the position
        // would be lost afterwards.
        val indexOf = items.indexOf(fileAddResult)
        if (items.remove(fileAddResult)) {
            notifyItemRemoved(indexOf)
        }
    }
}
