/*
 * Exception type that carries no data, message or cause of its own.
 */
package lt.telnolor.tasker.core.usecase.validation

class TaskDataNotSynchronized : Exception()
