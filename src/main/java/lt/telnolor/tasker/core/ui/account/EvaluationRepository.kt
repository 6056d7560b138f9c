package lt.telnolor.tasker.core.ui.account

import android.content.res.Configuration
import androidx.fragment.app.Fragment

/**
 * Decides how the account sheets open. In landscape the peek height leaves only a strip of the
 * menu on screen, so there the sheet opens fully expanded.
 */
object EvaluationRepository {

    fun shouldExpandFully(fragment: Fragment): Boolean {
        return fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
}
