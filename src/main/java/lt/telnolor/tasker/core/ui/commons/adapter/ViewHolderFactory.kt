/*
 * Creates a row holder for ItemAdapter, attached to the given parent.
 */
package lt.telnolor.tasker.core.ui.commons.adapter

import android.view.ViewGroup
import lt.telnolor.tasker.core.ui.info.list.base.ListItem

interface ViewHolderFactory {

    fun <T : ListItem> createViewHolder(parent: ViewGroup ): ItemViewHolder<T>
}
