/*
 * Callback through which an assignment attempt hands back its AssignmentResult.
 */
package lt.telnolor.tasker.core.unassigned.detail

interface AssignmentResultListener {
    fun onResult(result: AssignmentResult)
}
