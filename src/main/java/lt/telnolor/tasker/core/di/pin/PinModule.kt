/*
 * Dagger module that stores a PinActivity but provides no bindings.
 */
package lt.telnolor.tasker.core.di.pin

import dagger.Module
import lt.telnolor.tasker.core.ui.pin.PinActivity

@Module
class PinModule(private val activity: PinActivity)
