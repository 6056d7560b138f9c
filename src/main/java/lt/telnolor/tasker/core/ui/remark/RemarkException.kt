package lt.telnolor.tasker.core.ui.remark

/**
 * Raised when a remark is saved with no model loaded at all.
 */
class RemarkException : Exception()
