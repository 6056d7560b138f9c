/*
 * Dagger module built around one UserAssignActivity; every injection gets a new
 * ItemViewHolderFactory that inflates from that activity with the USER info type.
 */
package lt.telnolor.tasker.core.di.list

import android.view.LayoutInflater
import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory
import lt.telnolor.tasker.core.ui.userAssign.UserAssignActivity

@Module
class UserAssignModule(private val activity: UserAssignActivity) {

    @Provides
    fun provideInfoList(): ItemViewHolderFactory {
        return ItemViewHolderFactory(LayoutInflater.from(activity), InfoType.USER)
    }
}
