/*
 * Receives the edit and delete requests raised for a single remark image item.
 */
package lt.telnolor.tasker.core.ui.remark

import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel as EvaluationItem

interface ImageActionListener {
    fun onEditRequested(item: EvaluationItem)
    fun onDeleteRequested(item: EvaluationItem)
}
