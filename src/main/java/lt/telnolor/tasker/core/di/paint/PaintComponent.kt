/*
 * Dagger component under ActivityScope for the paint screen. It injects PaintActivity through
 * PaintModule and opens three child components, for the paint fragment, the colour picker and the
 * brush size. Each child is given its own module instance by the caller.
 */
package lt.telnolor.tasker.core.di.paint

import dagger.Component
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope
import lt.telnolor.tasker.core.ui.paint.PaintActivity
import lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerComponent
import lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerModule
import lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeComponent
import lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeModule
import lt.telnolor.tasker.core.ui.paint.paintfragment.FragmentModule
import lt.telnolor.tasker.core.ui.paint.paintfragment.PaintFragmentComponent

@Component(modules = [PaintModule::class])
@ActivityScope
interface PaintComponent : BaseComponent {

    fun injectPaint(activity: PaintActivity)

    /**
     * The caller constructs the module; the returned component is built from that module on top of
     * this graph, so its bindings can also draw on PaintModule.
     */
    fun providePaintFragmentComponent(module: FragmentModule): PaintFragmentComponent

    fun provideColorPickerComponent(module: ColorPickerModule): ColorPickerComponent

    fun provideBrushSizeComponent(module: BrushSizeModule): BrushSizeComponent
}
