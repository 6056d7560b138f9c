/*
 * Exception that records, as its type, which file-add failure happened.
 */
package lt.telnolor.tasker.core.utils.files

class FileAddException(val type: FileAddErrorType) : Exception()
