/*
 * Dagger module holding the BrushSizeFragment; it declares no bindings.
 */
package lt.telnolor.tasker.core.ui.paint.brushsize

import dagger.Module

@Module
class BrushSizeModule(private val fragment: BrushSizeFragment) {
}
