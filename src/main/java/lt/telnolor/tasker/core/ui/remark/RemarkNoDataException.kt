package lt.telnolor.tasker.core.ui.remark

/**
 * Raised when a remark is saved with neither text nor images.
 */
class RemarkNoDataException : Exception()
