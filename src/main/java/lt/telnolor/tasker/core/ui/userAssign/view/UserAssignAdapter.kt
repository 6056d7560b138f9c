/*
 * Shows user view models in a list through the shared item adapter, with the selection mode fixed
 * to INFO and the given click listener passed through.
 */
package lt.telnolor.tasker.core.ui.userAssign.view

import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.commons.adapter.ItemAdapter
import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory

class UserAssignAdapter constructor(factory: ItemViewHolderFactory, private val listener: ClickListener<UserViewModel>)
    : ItemAdapter<UserViewModel>(factory, SelectionMode.INFO, listener)
