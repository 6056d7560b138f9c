/*
 * Dagger subcomponent scoped to one fragment that combines the paint and color-picker modules to
 * inject a ColorPickerFragment.
 */
package lt.telnolor.tasker.core.ui.paint.colorpicker

import dagger.Subcomponent
import lt.telnolor.tasker.core.di.base.BaseBindings
import lt.telnolor.tasker.core.di.paint.PaintModule
import lt.telnolor.tasker.core.di.scope.FragmentScope

@FragmentScope
@Subcomponent(modules = [(PaintModule::class), (ColorPickerModule::class)])
interface ColorPickerComponent : BaseBindings {
    fun inject(fragment: ColorPickerFragment)
}
