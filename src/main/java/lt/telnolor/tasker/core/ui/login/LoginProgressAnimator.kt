/*
 * Swaps a login button's label for a progress bar and back, using a chain of four alpha and
 * text-colour animators. setLoading only records the wanted state, and it starts the first fade
 * only when no chain is running. onAnimationEnd then starts each next step: text fade-out then
 * progress fade-in on the way in, and progress fade-out then text fade-in on the way out. The
 * loading and animating flags are the shared state. At the end of each half, the opposite half
 * starts only if loading changed in the meantime.
 */
package lt.telnolor.tasker.core.ui.login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ProgressBar

/**
 * Cross-fades the login button text and the progress bar while loading.
 */
class LoginProgressAnimator(private val loginButton: Button, private val progressBar: ProgressBar) : AnimatorListenerAdapter() {
    private val textFadeOutAnimator: ObjectAnimator
    private val textFadeInAnimator: ObjectAnimator
    private val progressFadeInAnimator: ObjectAnimator
    private val progressFadeOutAnimator: ObjectAnimator

    /**
     * The state most recently asked for through setLoading, which can differ from what is on
     * screen while a chain runs.
     */
    private var loading: Boolean = false

    /**
     * Set when a half-chain starts and cleared when its second animator ends; while it is set,
     * setLoading leaves starting to onAnimationEnd.
     */
    private var animating: Boolean = false

    private fun createProgressFadeInAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat<View>(progressBar, View.ALPHA, 0f, 1f)

    }

    private fun createProgressFadeOutAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat<View>(progressBar, View.ALPHA, 1f, 0f)
    }

    private fun createTextFadeInAnimator(): ObjectAnimator {
        // ArgbEvaluator blends each colour channel, whereas plain integer interpolation of the
        // packed colour would step through unrelated colours.
        return ObjectAnimator.ofInt(loginButton, "textColor", Color.TRANSPARENT, Color.BLACK).apply {
            setEvaluator(ArgbEvaluator())
        }
    }

    private fun createTextFadeOutAnimator(): ObjectAnimator {
        return ObjectAnimator.ofInt(loginButton, "textColor", Color.BLACK, Color.TRANSPARENT).apply {
            setEvaluator(ArgbEvaluator())
        }
    }

    private fun startTextFadeOut() {
        if (loading) {
            animating = true
            textFadeOutAnimator.start()
        }
    }

    private fun startProgressFadeOut() {
        if (!loading) {
            animating = true
            progressFadeOutAnimator.start()
        }
    }

    /**
     * True while loading, or while any step of a transition is still running, for example during
     * the progress fade-out after setLoading(false).
     */
    val isBusy: Boolean
        get() = loading || animating

    fun setLoading(loading: Boolean) {
        if (this.loading == loading) {
            return
        }
        this.loading = loading
        // A running chain checks loading when its current half ends, so starting here would
        // overlap it.
        if (animating) {
            return
        }

        if (loading) {
            startTextFadeOut()
        } else {
            startProgressFadeOut()
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        if (animator === textFadeOutAnimator) {
            progressFadeInAnimator.start()
        }
        if (animator === textFadeInAnimator) {
            animating = false
            startTextFadeOut()
        }

        if (animator === progressFadeInAnimator) {
            progressBar.visibility = View.VISIBLE
            animating = false
            startProgressFadeOut()
        }
        if (animator === progressFadeOutAnimator) {
            progressBar.visibility = View.GONE
            textFadeInAnimator.start()
        }
    }

    override fun onAnimationStart(animator: Animator) {
        super.onAnimationStart(animator)
        if (animator === progressFadeInAnimator) {
            progressBar.visibility = View.VISIBLE
            // Made visible at alpha 0 so the fade-in begins from an invisible bar.
            progressBar.alpha = 0f
        }
    }

    init {
        textFadeOutAnimator = createTextFadeOutAnimator()
        textFadeInAnimator = createTextFadeInAnimator()
        progressFadeInAnimator = createProgressFadeInAnimator()
        progressFadeOutAnimator = createProgressFadeOutAnimator()
        // One listener serves all four animators; the callbacks tell them apart by identity.
        textFadeOutAnimator.addListener(this)
        textFadeInAnimator.addListener(this)
        progressFadeInAnimator.addListener(this)
        progressFadeOutAnimator.addListener(this)
    }
}
