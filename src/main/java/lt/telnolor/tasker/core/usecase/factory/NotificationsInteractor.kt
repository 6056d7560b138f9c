/*
 * Merges stored messages and task notifications into one list of view models sorted newest first,
 * and deletes an entry according to the entity class recorded in its view model. Both sources
 * produce NotificationViewModel with an empty fifth argument and a class tag, which
 * deleteNotification later reads to choose the delete path. Deleting a message flags and updates
 * the stored entity, then posts it to the sync event bus for upload.
 */
package lt.telnolor.tasker.core.usecase.factory

import android.annotation.SuppressLint
import app.sync.events.SyncEventBus
import io.reactivex.Observable
import javax.inject.Inject
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.models.core.MessageEntity
import lt.telnolor.tasker.core.notifications.NotificationEntity
import lt.telnolor.tasker.core.repository.MessageDao
import lt.telnolor.tasker.core.repository.NotificationDao
import lt.telnolor.tasker.core.sync2.events.EntityClassSyncProvider as EntityUploadEvent
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator
import lt.telnolor.tasker.core.ui.notifications.NotificationViewModel
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.demo.R

class NotificationsInteractor @Inject constructor(
    private val notificationsRepository: NotificationDao,
    private val messageRepository: MessageDao,
    private val translationResolver: StringProvider,
    private val eventBusRx2: EventBus,
    private val eventLogger: DelegatingLogger,
    private val uploadApiTranslator:TaskerDeletableUploadTranslator) {

    /**
     * Emits one view model per message from each list the repository emits.
     */
    fun createMessageObservable(): Observable<NotificationViewModel> =
        messageRepository.getAllOrderByCreatedDate()
                .flatMapIterable { messages -> messages }
                .map { message -> NotificationViewModel(message.guid, message.getCreated(), message.title, message.text, "", MessageEntity::class.java) }


    /**
     * The text comes from pickText, given the localized client and object labels, and the id comes
     * from getIndex.
     */
    fun createTaskNotificationObservable(): Observable<NotificationViewModel> =
        notificationsRepository.getSummaries()
                .flatMapIterable { notifications -> notifications }
                .map { notification ->
                    NotificationViewModel(
                        notification.getIndex(),
                        notification.timestamp,
                        notification.title,
                        notification.pickText(
                            translationResolver.getString(R.string.lbl_client),
                            translationResolver.getString(R.string.lbl_object)
                        ),
                        "",
                        NotificationEntity::class.java
                    )
                }

    /**
     * Dispatch uses exact class equality; any other class emits false without touching storage.
     */
    fun deleteNotification(viewModel: NotificationViewModel): Observable<Boolean> {
        return if (viewModel.messageClass == NotificationEntity::class.java)
            notificationsRepository.delete(viewModel.getGuid())
        else if (viewModel.messageClass == MessageEntity::class.java)
            deleteMessage(viewModel.getGuid())
        else
            Observable.just(false)

    }

    /**
     * collect emits only after both merged sources complete, so a source that never completes
     * means no list is produced.
     */
    @get:SuppressLint("CheckResult")
    val allNotifications: Observable<ArrayList<NotificationViewModel>>
        get() = Observable.merge(createMessageObservable(), createTaskNotificationObservable())
                .collect({ ArrayList<NotificationViewModel>() }, { list, notification -> list.add(notification) })
                .toObservable()
                .map { notifications ->
                    ArrayList(notifications.sortedWith(DateTimeComparator()))
                }

    // Marks the message as deleted locally and registers it for upload.
    private fun deleteMessage(guid: String): Observable<Boolean> {
        // flatMap emits whatever update returns, once for each entity the lookup emits.
        return messageRepository.getByGuid(guid).flatMap { messageEntity: MessageEntity ->
            messageEntity.status = true
            messageEntity.deleted = true
            messageEntity.setDataModified()
            messageRepository.update(messageEntity)
        }. doOnNext {
            eventBusRx2.post(SyncEventBus.COMMAND_REGISTER,
                EntityUploadEvent(eventLogger ,uploadApiTranslator, it))
        }
            .map {
            // Any emission from update is reported as true; errors are passed on rather than
            // mapped to false.
            true
        }
    }
}
