package lt.telnolor.tasker.core.repository

import j.b.b0
import lt.telnolor.tasker.core.models.core.MessageEntity

/**
 * Message storage.
 */
interface MessageDao : GenericObservableDao<MessageEntity> {
    /**
     * Emits all messages without a filter.
     */
    fun getMessages(): b0<List<MessageEntity>>
}
