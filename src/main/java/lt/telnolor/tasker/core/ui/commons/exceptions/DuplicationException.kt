/*
 * Exception type with no message or cause, for signalling a duplicate.
 */
package lt.telnolor.tasker.core.ui.commons.exceptions

class DuplicationException() : Exception()
