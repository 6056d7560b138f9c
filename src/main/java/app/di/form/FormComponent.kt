package app.di.form

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.scope.ActivityScope

/**
 * Activity-scoped subcomponent built by AppComponent from a FormModule. It declares no injection
 * methods: nothing in the app injects through it.
 */
@ActivityScope
@Subcomponent(modules = [FormModule::class])
interface FormComponent
