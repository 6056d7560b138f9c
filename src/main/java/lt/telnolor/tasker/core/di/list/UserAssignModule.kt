package lt.telnolor.tasker.core.di.list

import android.view.LayoutInflater
import g.h_2
import g.i_2
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory
import lt.telnolor.tasker.core.ui.userAssign.UserAssignActivity

/**
 * Supplies the list view holder factory configured for user items.
 */
@h_2
class UserAssignModule(private val activity: UserAssignActivity) {

    @i_2
    fun provideInfoList(): ItemViewHolderFactory {
        // The inflater comes from the activity so views get the activity's theme.
        return ItemViewHolderFactory(LayoutInflater.from(activity), InfoType.USER)
    }
}
