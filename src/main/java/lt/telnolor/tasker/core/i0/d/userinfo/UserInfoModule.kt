/*
 * Empty Dagger module that stores the activity but provides no bindings.
 */
package lt.telnolor.tasker.core.i0.d.userinfo

import dagger.Module
import lt.telnolor.tasker.core.ui.userInfo.UserInfoActivity

@Module
class UserInfoModule(private val activity: UserInfoActivity) {
}
