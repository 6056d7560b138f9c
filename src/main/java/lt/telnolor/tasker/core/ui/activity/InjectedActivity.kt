package lt.telnolor.tasker.core.ui.activity

import app.di.component.AppComponent
import app.di.info.ObjectActivityModule
import app.di.info.ObjectActivitySubcomponent
import lt.telnolor.tasker.core.ui.base.BaseActivity

/**
 * A screen that needs only the members every BaseActivity gets: its graph is the generic
 * ObjectActivitySubcomponent, which injects them and declares nothing of its own.
 */
abstract class InjectedActivity : BaseActivity<ObjectActivitySubcomponent>() {

    override fun setupActivityComponent(appComponent: AppComponent): ObjectActivitySubcomponent {
        return appComponent.buildObjectActivitySubcomponent(ObjectActivityModule(this))
                .apply { injectObjectActivity(this@InjectedActivity) }
    }
}
