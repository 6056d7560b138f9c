/*
 * Builds the main dependency subcomponent for this search activity from the application component
 * and injects the activity into it.
 */
package lt.telnolor.tasker.client.ui.main

import android.os.Bundle
import app.di.main.MainComponent
import app.di.main.MainModule
import app.di.component.AppComponent
import lt.telnolor.tasker.core.ui.factory.SearchActivity

class MainActivity : SearchActivity<MainComponent>() {

    private val TAG by lazy { MainActivity::class.java.simpleName }

    override fun setupActivityComponent(appComponent: AppComponent): MainComponent {
        // Injection runs before the component is returned, so this activity's injected fields are
        // already set when the caller receives the component.
        val mainComponent = appComponent.buildMainSubcomponent(
            MainModule(this)
        )
        mainComponent.injectMain(this)
        return mainComponent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onInjectionReady() {
    }

}
