/*
 * Holds the EvaluationsFormActivity but declares no providers, so it adds no bindings.
 */
package lt.telnolor.tasker.core.di.evaluations

import dagger.Module
import lt.telnolor.tasker.core.ui.evaluations.form.EvaluationsFormActivity

@Module
class EvaluationsFormModule(private val activity: EvaluationsFormActivity)
