package app.di.level

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.scope.ActivityScope

/**
 * Activity-scoped subcomponent built by AppComponent from a LevelModule. It declares no injection
 * methods: nothing in the app injects through it.
 */
@ActivityScope
@Subcomponent(modules = [LevelModule::class])
interface LevelComponent
