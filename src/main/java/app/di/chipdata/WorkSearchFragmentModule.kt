/*
 * Dagger module that holds a WorkSearchFragment but provides no bindings.
 */
package app.di.chipdata

import dagger.Module
import lt.telnolor.tasker.core.ui.work.details.WorkSearchFragment

@Module
class WorkSearchFragmentModule(private val fragment: WorkSearchFragment)
