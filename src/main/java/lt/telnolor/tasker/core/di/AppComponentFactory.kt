/*
 * Builds the app-wide dependency graph from an AppModule that wraps the Application. It also
 * fetches the graph from the application context's system services under
 * AppComponent.COMPONENT_NAME and casts the result.
 */
package lt.telnolor.tasker.core.di

import android.app.Application
import android.content.Context
import app.di.component.AppComponent
import app.di.component.AppComponentImpl
import lt.telnolor.tasker.core.di2.AppModule

object AppComponentFactory {

    fun buildComponent(application: Application): AppComponent {

        val component = AppComponentImpl.builder()
            .appModule(AppModule(application))
            .build()

        return component
    }

    @JvmStatic
    fun getComponent(context: Context): AppComponent {
        return context.applicationContext.getSystemService(AppComponent.COMPONENT_NAME) as AppComponent
    }

}
