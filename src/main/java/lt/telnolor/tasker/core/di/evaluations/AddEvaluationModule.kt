/*
 * Holds the AddEvaluationActivity but declares no providers, so it adds no bindings.
 */
package lt.telnolor.tasker.core.di.evaluations

import dagger.Module
import lt.telnolor.tasker.core.ui.evaluations.add.AddEvaluationActivity

@Module
class AddEvaluationModule(private val activity: AddEvaluationActivity)
