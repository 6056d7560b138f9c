package lt.telnolor.tasker.core.database2.exceptions

/**
 * Exception indicating responsible person was not found.
 */
class ResponsiblePersonNotFoundException(throwable: Throwable) : Exception(throwable)
