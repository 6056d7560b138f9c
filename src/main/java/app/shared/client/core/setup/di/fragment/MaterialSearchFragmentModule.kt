/*
 * Holds the MaterialSearchFragment for its component and provides no bindings of its own.
 */
package app.shared.client.core.setup.di.fragment

import dagger.Module
import lt.telnolor.tasker.core.ui.materials.search.MaterialSearchFragment

@Module
class MaterialSearchFragmentModule(
    private val fragment: MaterialSearchFragment
)
