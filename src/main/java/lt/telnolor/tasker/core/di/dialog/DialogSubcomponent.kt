package lt.telnolor.tasker.core.di.dialog

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.scope.ActivityScope

/**
 * Activity-scoped subcomponent built by AppComponent from a DialogModule. It declares no injection
 * methods: nothing in the app injects through it.
 */
@ActivityScope
@Subcomponent(modules = [DialogModule::class])
interface DialogSubcomponent
