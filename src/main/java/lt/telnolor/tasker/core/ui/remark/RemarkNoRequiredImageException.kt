package lt.telnolor.tasker.core.ui.remark

/**
 * Raised when a remark that requires an image is saved without one.
 */
class RemarkNoRequiredImageException : Exception()
