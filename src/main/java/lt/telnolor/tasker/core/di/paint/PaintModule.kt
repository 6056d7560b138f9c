/*
 * Dagger module that supplies the PaintActivity it was constructed with.
 */
package lt.telnolor.tasker.core.di.paint

import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.core.ui.paint.PaintActivity

@Module
class PaintModule constructor(private val activity: PaintActivity) {

    @Provides
    fun getActivity() = activity

}
