/*
 * Maps the info list's InfoType to a row layout and a matching view holder, so a list adapter can
 * ask this factory for holders without knowing which screen it serves. The type is fixed when the
 * factory is built, so every holder from one factory has the same kind. Each call inflates a new
 * row view from the constructor's inflater and wraps it in the holder for that type. Types with no
 * branch fail at creation time with an exception.
 */
package lt.telnolor.tasker.core.ui.info.list.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.commons.adapter.ItemViewHolder
import lt.telnolor.tasker.core.ui.commons.adapter.ViewHolderFactory
import lt.telnolor.tasker.core.ui.info.list.InfoListAdapter
import lt.telnolor.tasker.core.ui.info.list.client.InfoViewHolder
import lt.telnolor.tasker.core.ui.info.list.device.DeviceViewHolder
import lt.telnolor.tasker.core.ui.info.list.simple.SimpleViewHolder
import lt.telnolor.tasker.core.ui.info.list.task.TaskViewHolder
import lt.telnolor.tasker.core.ui.info.list.item.InfoViewHolder as ObjectViewHolder
import lt.telnolor.tasker.core.ui.info.list.responsibleperson.ResponsiblePersonViewHolder
import lt.telnolor.tasker.core.ui.info.list.title.TitleViewHolder
import lt.telnolor.tasker.core.ui.info.list.contact.ContactViewHolder
import lt.telnolor.tasker.core.ui.notifications.NotificationViewHolder
import lt.telnolor.tasker.demo.R

/**
 * One factory serves one list screen; build a new one for a different InfoType rather than reusing
 * this one.
 */
class ItemViewHolderFactory(private val inflater: LayoutInflater, private val type: InfoType) : ViewHolderFactory {
    /**
     * T is picked by the caller and erased at runtime, so the casts below are unchecked; a holder
     * that does not match the list's item type only fails later, when an item is bound to it.
     */
    override fun <T : ListItem> createViewHolder(parent: ViewGroup): ItemViewHolder<T> {
        when (type) {
            InfoType.CLIENTS -> {
                // attachToRoot is false because the RecyclerView attaches the row itself; the
                // parent is still passed so the layout's params are resolved against it.
                val view: View = inflater.inflate(R.layout.recycler_item_client, parent, false)
                return InfoViewHolder(view) as ItemViewHolder<T>
            }
            InfoType.OBJECTS -> {
                val va: View = inflater.inflate(R.layout.recycler_item_object, parent, false)
                return ObjectViewHolder(va) as ItemViewHolder<T>
            }
            InfoType.RESPONSIBLE_PERSONS -> {
                val v: View = inflater.inflate(R.layout.recycler_item_manager, parent, false)
                return ResponsiblePersonViewHolder(v) as ItemViewHolder<T>
            }
            InfoType.TASK_TYPE -> {
                val view1: View = inflater.inflate(R.layout.recycler_item_task_type, parent, false)
                return TitleViewHolder(view1) as ItemViewHolder<T>
            }
            // USER and TASK_MATE share both the recycler_item_user layout and ContactViewHolder,
            // so a change to either one affects both screens.
            InfoType.USER -> {
                val view2: View = inflater.inflate(R.layout.recycler_item_user, parent, false)
                return ContactViewHolder(view2) as ItemViewHolder<T>
            }
            InfoType.NOTIFICATIONS -> {
                val view3: View = inflater.inflate(R.layout.recycler_item_notification, parent, false)
                return NotificationViewHolder(view3) as ItemViewHolder<T>
            }
            // Object history rows reuse TaskViewHolder with a layout from the tabs adapter, not a
            // recycler_item layout.
            InfoType.OBJECT_HISTORY -> {
                val view4: View = inflater.inflate(R.layout.tabs_adapter_object_history_item, parent, false)
                return TaskViewHolder(view4) as ItemViewHolder<T>
            }
            InfoType.EQUIPMENTS -> {
                val view5: View = inflater.inflate(R.layout.recycler_item_equipment, parent, false)
                return DeviceViewHolder(view5) as ItemViewHolder<T>
            }
            InfoType.EQUIPMENT_MODELS -> {
                val view5: View = inflater.inflate(R.layout.recycler_item_equipment_model, parent, false)
                return SimpleViewHolder(view5) as ItemViewHolder<T>
            }
            InfoType.TASK_MATE -> {
                val view5: View = inflater.inflate(R.layout.recycler_item_user, parent, false)
                return ContactViewHolder(view5) as ItemViewHolder<T>
            }
            else -> {
                // Reached for any InfoType without a branch above; adding a new InfoType to a list
                // screen needs a new branch here or the first row creation throws.
                throw RuntimeException(
                        type.javaClass.simpleName + " is not supported by " +
                                InfoListAdapter::class.java.simpleName)
            }
        }
    }

}
