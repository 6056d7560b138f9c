/*
 * Holds one InjectedActivity and declares no provider methods, so it adds no bindings.
 */
package app.di.info

import dagger.Module
import lt.telnolor.tasker.core.ui.activity.InjectedActivity

@Module
class ObjectActivityModule(private val objectActivity: InjectedActivity)
