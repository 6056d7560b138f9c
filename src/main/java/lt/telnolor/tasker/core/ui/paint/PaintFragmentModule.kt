/*
 * Dagger module that wraps a GuidFragment and returns it from getFragment.
 */
package lt.telnolor.tasker.core.ui.paint

import dagger.Module
import lt.telnolor.tasker.core.ui.base.GuidFragment

@Module
class PaintFragmentModule(private val fragment: GuidFragment) {
    fun getFragment() = fragment
}
