/*
 * Shows a splash screen that scales its logo while a presenter waits to decide where to go next.
 * The activity builds its own splash subcomponent to inject the presenter. It attaches itself as
 * the presenter's view in onResume and detaches in onPause, so the presenter's navigate and close
 * calls only reach a resumed activity.
 */
package lt.telnolor.tasker.core.ui.splash

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import javax.inject.Inject
import lt.telnolor.tasker.demo.R.id as ViewIds
import app.di.component.AppComponent
import lt.telnolor.tasker.core.di.splash.SplashComponent
import lt.telnolor.tasker.core.di.splash.SplashModule
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.demo.R

class SplashActivity : BaseActivity<SplashComponent>(), SplashView {

    @Inject lateinit var presenter: SplashPresenter
    lateinit var animation: AnimationUtils

    override fun setupActivityComponent(appComponent: AppComponent): SplashComponent {
        // Builds the subcomponent and injects this activity into it, so presenter is set before
        // any lifecycle callback uses it.
        return appComponent.buildSplashSubcomponent(SplashModule(this))
                .apply {
                    injectSplash(this@SplashActivity)
                }
    }

    override fun onInjectionReady() {

    }

    override fun close() {
        finish()
    }

    override fun navigateToMain() {
        Navigator.instance.openMain(this)
    }

    override fun getSnackBarView2(): View {
        return findViewById<ConstraintLayout>(ViewIds.container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash_kotlin)

        // The scale is relative, so a logo at scale 1.0 ends at 2.3 after 1000 ms.
        val animation = findViewById<AppCompatImageView>(ViewIds.splashLogo).animate()

        animation.apply {
            duration = 1000
            scaleXBy(1.3f)
            scaleYBy(1.3f)

            start()
        }
    }

    override fun onPause() {
        // The view is cleared before pausing, so sync events arriving while paused find no view
        // and are dropped.
        presenter.setView(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.setView(this)
    }
}
