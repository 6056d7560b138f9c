package lt.telnolor.tasker.core.ui.summary.shared

import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet

/**
 * Moves a shared image between the summary and the full image: its bounds, its transform and its
 * image matrix change together, so the picture grows from where it was tapped.
 */
class SharedElementTransition : TransitionSet() {
    init {
        // All three run at once, so the bounds, the transform and the image matrix move in step.
        ordering = ORDERING_TOGETHER
        addTransition(ChangeBounds())
        addTransition(ChangeTransform())
        addTransition(ChangeImageTransform())
    }
}
