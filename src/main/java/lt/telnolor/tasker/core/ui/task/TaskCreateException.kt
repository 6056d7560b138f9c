/*
 * Exception with no message or cause, identified only by its type.
 */
package lt.telnolor.tasker.core.ui.task

class TaskCreateException: Exception()
