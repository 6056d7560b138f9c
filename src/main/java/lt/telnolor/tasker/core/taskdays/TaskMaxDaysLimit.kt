package lt.telnolor.tasker.core.taskdays

/**
 * Selection object holding the maximum age of tasks, in days.
 */
class TaskMaxDaysLimit(taskMaxDays: Int) : OlderThanDaysSelection(taskMaxDays)
