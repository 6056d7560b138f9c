/*
 * Animates bounds and transform changes at the same time, each over 1000 ms. The (Context,
 * AttributeSet) constructor allows the transition to be built from XML.
 */
package lt.telnolor.tasker.core.ui.materials

import android.content.Context
import android.util.AttributeSet

import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet

class MaterialTransitionSet @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
)
    : TransitionSet() {

    init {
        ordering = TransitionSet.ORDERING_TOGETHER
        addTransition(ChangeBounds().setDuration(1_000))
        addTransition(ChangeTransform().setDuration(1_000))
    }
}
