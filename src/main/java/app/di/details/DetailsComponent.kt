package app.di.details

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.scope.ActivityScope

/**
 * Activity-scoped subcomponent built by AppComponent from a DetailsModule. It declares no injection
 * methods: nothing in the app injects through it.
 */
@ActivityScope
@Subcomponent(modules = [DetailsModule::class])
interface DetailsComponent
