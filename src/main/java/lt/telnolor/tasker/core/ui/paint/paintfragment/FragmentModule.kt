/*
 * Dagger module carrying the paint fragment into its subcomponent.
 */
package lt.telnolor.tasker.core.ui.paint.paintfragment

import dagger.Module

@Module
class FragmentModule(private val fragment: PaintFragment)
