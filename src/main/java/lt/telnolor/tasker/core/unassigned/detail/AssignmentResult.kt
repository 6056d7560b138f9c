/*
 * Enumerates the three outcomes an assignment attempt can report.
 */
package lt.telnolor.tasker.core.unassigned.detail

enum class AssignmentResult {
    SUCCESS, CLASH, GENERAL_FAILURE
}
