/*
 * Dagger module that stores a SplashActivity but provides no bindings.
 */
package lt.telnolor.tasker.core.di.splash

import dagger.Module
import lt.telnolor.tasker.core.ui.splash.SplashActivity

@Module
class SplashModule(private val activity: SplashActivity)
