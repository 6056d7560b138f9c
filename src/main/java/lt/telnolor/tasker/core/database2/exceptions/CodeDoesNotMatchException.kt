package lt.telnolor.tasker.core.database2.exceptions

/**
 * Exception indicating that a code does not match.
 */
class CodeDoesNotMatchException : Exception()
