/*
 * Defines the exception observeWorkTime throws when a task has no last start time.
 */
package lt.telnolor.tasker.core.utils.timers

class WorkTimeCalculationException : Exception()
