package lt.telnolor.tasker.core.di.settings

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.scope.ActivityScope

/**
 * Activity-scoped subcomponent built by AppComponent from a SettingsModule. It declares no injection
 * methods: nothing in the app injects through it.
 */
@ActivityScope
@Subcomponent(modules = [SettingsModule::class])
interface SettingsComponent
