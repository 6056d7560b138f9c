package lt.telnolor.tasker.core.i0.d.userinfo

import g.h_2
import lt.telnolor.tasker.core.ui.userInfo.UserInfoActivity

/**
 * Holds the activity so bindings can be tied to it; provides nothing yet.
 */
@h_2
class UserInfoModule(private val activity: UserInfoActivity) {
}
