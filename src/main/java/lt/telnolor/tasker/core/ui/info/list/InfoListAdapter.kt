/*
 * Specialises the shared ItemAdapter for info lists of ListItem rows and adds no behaviour of its
 * own.
 */
package lt.telnolor.tasker.core.ui.info.list

import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.commons.adapter.ItemAdapter
import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory
import lt.telnolor.tasker.core.ui.info.list.base.ListItem

/**
 * The factory, selection mode and click listener are passed unchanged to ItemAdapter.
 */
class InfoListAdapter<T : ListItem>(private val factory: ItemViewHolderFactory,
                                    private val infoMode: SelectionMode,
                                    private val listener: ClickListener<ListItem>)
    : ItemAdapter<ListItem>(factory, infoMode, listener)
