/*
 * Data-access contract for MessageEntity records, adding a method that lists every message.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.core.MessageEntity

interface MessageDao: BaseRepository<MessageEntity> {
    fun findAllMessages(): List<MessageEntity>
}
