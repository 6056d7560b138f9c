/*
 * Dagger module that exposes the SearchActivity it wraps under several types and gives it an NFC
 * controller tied to its lifecycle.
 */
package lt.telnolor.tasker.core.di.main

import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.client.ui.task_content.menu.DataNotFilledListener
import lt.telnolor.tasker.core.nfc.NfcController
import lt.telnolor.tasker.core.nfc.NfcControllerImpl
import lt.telnolor.tasker.core.ui.factory.SearchActivity

@Module
abstract class MainModule(private val mainCoreActivity: SearchActivity<*>){
    @Provides
    fun provideDataNotFilledListener(): DataNotFilledListener = mainCoreActivity

    @Provides
    fun getCoreActivity() = mainCoreActivity

    @Provides
    fun provideNfcController(): NfcController {
        // The controller is registered as an observer of the activity's lifecycle before it is
        // returned; this method is unscoped, so each injection adds another observer.
        return NfcControllerImpl(mainCoreActivity).also(mainCoreActivity.lifecycle::addObserver)
    }
}
