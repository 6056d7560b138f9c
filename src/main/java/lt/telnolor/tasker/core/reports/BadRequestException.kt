/*
 * An exception with a message, for a request rejected as bad.
 */
package lt.telnolor.tasker.core.reports

class BadRequestException(message: String) : Exception(message)
