/*
 * Plugs notification rows into the shared item adapter, fixed to info selection mode, with every
 * row click passed on to the given listener.
 */
package lt.telnolor.tasker.core.ui.notifications

import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.commons.adapter.ItemAdapter
import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory

class NotificationAdapter(private val factory: ItemViewHolderFactory,
                          private val listener: ClickListener<NotificationViewModel>)
    : ItemAdapter<NotificationViewModel>(factory, SelectionMode.INFO, listener)
