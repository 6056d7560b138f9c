/*
 * Base holder for task list rows; each subclass fills its views from one TaskListItem subtype plus
 * an authorization flag.
 */
package lt.telnolor.tasker.core.ui.list.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<T : TaskListItem>(view: View) : RecyclerView.ViewHolder(view){
    abstract fun bind(item: T, hasAuthorization: Boolean)
}
