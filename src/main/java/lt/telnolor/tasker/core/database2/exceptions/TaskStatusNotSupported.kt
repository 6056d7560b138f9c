package lt.telnolor.tasker.core.database2.exceptions

/**
 * Exception indicating task status is not supported.
 */
class TaskStatusNotSupported : Exception()
