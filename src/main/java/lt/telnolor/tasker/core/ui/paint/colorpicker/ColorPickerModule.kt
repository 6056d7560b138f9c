/*
 * Dagger module holding the fragment; it declares no provider methods.
 */
package lt.telnolor.tasker.core.ui.paint.colorpicker

import dagger.Module

@Module
class ColorPickerModule(private val fragment: ColorPickerFragment)
