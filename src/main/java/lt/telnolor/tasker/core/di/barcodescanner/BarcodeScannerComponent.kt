package lt.telnolor.tasker.core.di.barcodescanner

import dagger.Component
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.barcodescanner.BarcodeScannerActivity

/**
 * Built per BarcodeScannerActivity; its bindings are unscoped, so each request builds anew.
 */
@ActivityScope
@Component(modules = [BarcodeScannerModule::class])
interface BarcodeScannerComponent : BaseComponent {

    /**
     * Used by DI for injecting dependencies to the given activity
     */
    fun inject(activity: BarcodeScannerActivity)
}
