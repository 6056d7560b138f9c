/*
 * Validates a labelled selection view, showing a not-selected error when it is invalid and
 * clearing the error otherwise.
 */
package lt.telnolor.tasker.core.ui.commons.model

import lt.telnolor.tasker.core.ui.commons.elements.selection.BaseLabelledView

class SelectionController(val view: BaseLabelledView) : ValidationController {

    override fun validate(): Boolean {

        if (!view.isValid()) {
            view.showValueNotSelectedError()
            return false
        }
        view.clearError()
        return true
    }


}
