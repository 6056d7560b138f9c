/*
 * Fragment-scoped Dagger subcomponent built from PaintFragmentModule and BrushSizeModule. It
 * exposes BaseBindings and fills BrushSizeFragment's @Inject fields.
 */
package lt.telnolor.tasker.core.ui.paint.brushsize

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseBindings
import lt.telnolor.tasker.core.di.scope.FragmentScope
import lt.telnolor.tasker.core.ui.paint.PaintFragmentModule

@FragmentScope
@Subcomponent(modules = [PaintFragmentModule::class, BrushSizeModule::class])
interface BrushSizeComponent : BaseBindings {
    fun inject(fragment: BrushSizeFragment)
}
