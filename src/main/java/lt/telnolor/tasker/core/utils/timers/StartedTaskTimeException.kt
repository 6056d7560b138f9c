/*
 * Defines the exception raised when a task's time is computed but it has no start time.
 */
package lt.telnolor.tasker.core.utils.timers

class StartedTaskTimeException(value: String) : Exception(value)
