/*
 * Dagger module that builds, for one TaskRequestActivity, a permission wrapper and an NFC
 * controller, both bound to that activity.
 */
package lt.telnolor.tasker.core.di.nfc

import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.android.permission.rx.RxPermissionDelegate
import lt.telnolor.tasker.core.nfc.NfcController
import lt.telnolor.tasker.core.nfc.NfcControllerImpl
import lt.telnolor.tasker.core.ui.request.TaskRequestActivity

@Module
class TaskRequestModule(private val activity: TaskRequestActivity){
    @Provides
    fun provideRxPermission(): RxPermissionWrapper {
        return RxPermissionDelegate(activity)
    }

    @Provides
    fun provideNfcController(): NfcController {
        // Each call creates a controller and adds it as an observer of the activity's lifecycle,
        // so a second injection registers a second observer.
        return NfcControllerImpl(this.activity).also(this.activity.lifecycle::addObserver)
    }
}
