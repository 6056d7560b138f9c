/*
 * Dagger module that holds the RemarkActivity it is built with, so permission requests in this
 * graph go through that activity.
 */
package lt.telnolor.tasker.core.di.android

import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.android.permission.rx.RxPermissionDelegate
import lt.telnolor.tasker.core.ui.remark.RemarkActivity

@Module
class RemarkModule(private val activity: RemarkActivity){
    @Provides
    fun provideRxPermission(): RxPermissionWrapper {
        // This method has no scope, so each injection gets a new delegate.
        return RxPermissionDelegate(this.activity)
    }
}
