/*
 * Fragment-scoped Dagger subcomponent combining PaintModule and FragmentModule; inject fills
 * PaintFragment's @Inject fields, storage and schedulerProvider.
 */
package lt.telnolor.tasker.core.ui.paint.paintfragment

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseBindings
import lt.telnolor.tasker.core.di.scope.FragmentScope
import lt.telnolor.tasker.core.di.paint.PaintModule

@Subcomponent(modules = [PaintModule::class, FragmentModule::class])
@FragmentScope
interface PaintFragmentComponent : BaseBindings {

    fun inject(paintFragment: PaintFragment)

}
