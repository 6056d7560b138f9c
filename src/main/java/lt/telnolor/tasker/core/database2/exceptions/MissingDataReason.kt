package lt.telnolor.tasker.core.database2.exceptions

/**
 * This tells the two cases apart so each can map to its own message.
 */
enum class MissingDataReason {
    /**
     * No such entity exists in the database.
     */
    NOT_IN_DATABASE,

    /**
     * Such entity exists in the database but it is marked as deleted.
     */
    DELETED,
}
