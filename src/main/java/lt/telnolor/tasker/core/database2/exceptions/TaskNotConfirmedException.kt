package lt.telnolor.tasker.core.database2.exceptions

/**
 * Exception indicating task is not yet confirmed.
 */
class TaskNotConfirmedException(
    val guid: String,
    val title: String
) : Exception()
