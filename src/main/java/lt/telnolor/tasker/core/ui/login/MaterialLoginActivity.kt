/*
 * Login screen that builds its dependency subcomponent from the app component, injects itself into
 * it and does nothing more once injection is ready.
 */
package lt.telnolor.tasker.core.ui.login

import app.di.android.MaterialLoginComponent
import app.di.android.MaterialLoginModule
import app.di.component.AppComponent

class MaterialLoginActivity: MaterialCoreLoginActivity<MaterialLoginComponent>() {

    override fun setupActivityComponent(appComponent: AppComponent): MaterialLoginComponent {
        var mlc = appComponent.buildCcSubcomponent(MaterialLoginModule(this))
        mlc.injectMaterialLogin(this)
        return mlc
    }

    override fun onInjectionReady() {
    }
}
