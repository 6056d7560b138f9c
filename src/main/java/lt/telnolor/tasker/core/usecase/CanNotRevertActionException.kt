/*
 * Exception type carrying no message, cause or extra fields.
 */
package lt.telnolor.tasker.core.usecase

class CanNotRevertActionException: Exception()
