/*
 * Defines the activity-scoped Dagger subcomponent for the material login screen, whose bindings
 * come from MaterialLoginModule.
 */
package app.di.android

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.login.LoginComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.login.MaterialLoginActivity

@ActivityScope
@Subcomponent(
    modules = [
        MaterialLoginModule::class
    ]
)
interface MaterialLoginComponent : LoginComponent {

    /**
     * Narrows the inherited LoginComponent injection point; Dagger fills the login activity's
     * injected members from this graph.
     */
    override fun injectMaterialLogin(activity: MaterialLoginActivity)
}
