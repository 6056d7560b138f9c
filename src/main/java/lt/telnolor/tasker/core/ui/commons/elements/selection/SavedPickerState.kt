package lt.telnolor.tasker.core.ui.commons.elements.selection

import android.os.Parcelable
import android.view.View
import lt.telnolor.tasker.core.model.Describable

/**
 * Holds one optional Describable value on top of the view's parent saved state.
 */
class SavedPickerState<T : Describable> : View.BaseSavedState {

    var value: T? = null

    constructor(superState: Parcelable?) : super(superState)
}
