/*
 * Reads messages and notifications through a ContentResolver, merges them into one
 * timestamp-sorted list, and turns a tapped item into a MessageAction. Opening a message marks it
 * read and posts a sync registration on the event bus. Opening a notification checks its task, and
 * may delete the notification when the task is deleted or aborted. Every delete also cancels all
 * system notifications. The injected fields are filled while the package-private constructor runs.
 */
package lt.telnolor.tasker.core.messages.items;

import android.content.ContentResolver;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import app.sync.events.SyncEventBus;
import app.task.repository.MaterialBase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.models.event.EventType;
import lt.telnolor.tasker.core.notifications.NotificationEntity;
import lt.telnolor.tasker.core.sync2.events.EntityClassSyncProvider;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.timestamps.TimestampComparator;
import lt.telnolor.tasker.core.utils.UriQueryBuilder;
import lt.telnolor.tasker.core.utils.WhereClause;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.demo.R;

public class MessageRepositoryImpl implements MessageRepository {

    /**
     * One stateless comparator shared by all instances for sorting merged items.
     */
    private static final TimestampComparator DATE_COMPARATOR = new TimestampComparator();

    @Inject
    EventBus eventBus;
    @Inject
    DelegatingLogger settings;
    @Inject
    TaskerDeletableUploadTranslator syncScheduler;
    @Inject
    MaterialBase messageSource;

    private ContentResolver resolver;
    private Context context;
    private Scheduler ioScheduler;
    private Scheduler mainScheduler;
    private Collection<Observable<MessageItem>> sources;

    /**
     * Builds the two standard sources on the shared resolver. The resolver field is assigned only
     * here, after delegation; the other constructor leaves it null.
     */
    public MessageRepositoryImpl(Context context) {
        this(context, Schedulers.io(),
                AndroidSchedulers.mainThread(),
                Observable.create(new MessageSource(context.getContentResolver())),
                Observable.create(new NotificationJoinSource(context.getContentResolver())));

        this.resolver = context.getContentResolver();
    }

    /**
     * Schedulers and sources are parameters, so other schedulers or source observables can be
     * supplied. The varargs are copied into a new list.
     */
    MessageRepositoryImpl(Context context, Scheduler ioScheduler, Scheduler mainScheduler, Observable<MessageItem>... sources) {

        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.sources = new ArrayList<>(sources.length);
        this.sources.addAll(Arrays.asList(sources));
        this.context = context;
        AppComponentFactory.getComponent(context).inject(this);
    }

    public static void cancelNotifications(Context context) {
        // Clears every notification the app has posted, not just the one tied to the deleted row.
        NotificationManagerCompat.from(context).cancelAll();
    }

    @Override
    public void deleteNotification(String index) {
        // Removes the notification row whose guid matches; the selection has a single bound
        // argument.
        resolver.delete(ProviderSchema.getContentUri(NotificationEntity.class), "guid =? ", new String[]{index});
        refreshNotifications();
    }

    @Override
    public void deleteMessage(String index) {
        resolver.delete(ProviderSchema.getContentUri(MessageEntity.class), "guid =? ", new String[]{index});

        refreshNotifications();
    }

    @Override
    public void markAsRead(MessageItem message) {
        // findMessage can return null for an unknown guid, and then there is nothing to mark.
        MessageEntity messageEntity = findMessage(message.getIndex());
        if (messageEntity == null) {
            return;
        }

        // Marks the row read and flags it modified, then writes the packed entity back by guid.
        // The event bus post registers it for syncing.
        messageEntity.setStatus(true);
        messageEntity.setDataModified();
        resolver.update(ProviderSchema.getContentUri(MessageEntity.class), messageEntity.pack(), "guid =? ", new String[]{messageEntity.index()});

        eventBus.post(SyncEventBus.COMMAND_REGISTER, new EntityClassSyncProvider(settings, syncScheduler, messageEntity));

    }


    protected void refreshNotifications() {
        cancelNotifications(context);
    }

    @Override
    public Observable<List<MessageItem>> observeAll() {
        // merge subscribes to every source, and toSortedList waits until all complete before
        // emitting one list. The sources read cursors synchronously, so the work runs on
        // ioScheduler and the result arrives on mainScheduler. Each subscription queries again.
        Single<List<MessageItem>> items = Observable.merge(sources).toSortedList(DATE_COMPARATOR);
        return items.subscribeOn(ioScheduler).observeOn(mainScheduler).toObservable();
    }

    /**
     * Checks run in order: an ASSIGNED type gives NO_ACTION without any task lookup. A missing
     * task guid is an error. A missing task, null index or null deleted flag gives task-not-found.
     * A deleted task removes the notification and gives TASK_DELETED. Then the task status decides
     * the outcome.
     */
    protected MessageAction notificationResult(MessageItem row) {

        Integer type = row.getType();
        if (type != null) {

            // Only ASSIGNED returns early; every other event code falls through to the task
            // checks.
            switch (EventType.fromCode(type)) {
                case ASSIGNED:
                    return new SimpleMessageAction(MessageAction.Type.NO_ACTION);
            }
        }

        if (row.getTaskGuid() == null) {
            return new SimpleMessageAction(MessageAction.Type.ERROR, context.getString(R.string.err_notification_confirm_error));
        }

        TaskEntity task = findTask(row.getTaskGuid());

        if (task == null) {
            return new SimpleMessageAction(MessageAction.Type.ERROR, context.getString(R.string.err_task_not_found));
        }

        if (task.index() == null) {
            return new SimpleMessageAction(MessageAction.Type.ERROR, context.getString(R.string.err_task_not_found));
        }

        if (task.getDeleted() == null) {
            return new SimpleMessageAction(MessageAction.Type.ERROR, context.getString(R.string.err_task_not_found));
        }

        if (task.getDeleted()) {
            deleteNotification(row.getIndex());

            return new SimpleMessageAction(MessageAction.Type.TASK_DELETED, context.getString(R.string.err_task_not_found));
        }

        TaskStatus status = task.getStatus();

        // A null status is read as UNKNOWN, which reaches the final NO_ACTION.
        if (status == null) {
            status = TaskStatus.UNKNOWN;
        }

        switch (status) {
            case INACTIVE:
                // The three-argument constructor takes taskGuid second, so the task index becomes
                // the action's task guid and the message stays null.
                return new SimpleMessageAction(MessageAction.Type.TASK, task.index(), null);
            case ABORTED:
                // An aborted task also removes its notification before ABORTED is returned.
                deleteNotification(row.getIndex());
                return new SimpleMessageAction(MessageAction.Type.ABORTED);
        }

        return new SimpleMessageAction(MessageAction.Type.NO_ACTION);
    }

    protected MessageEntity findMessage(String guid) {

        // Queries every MessageEntity column filtered by guid and builds an entity from the first
        // row, or returns null when the cursor is empty.
        return UriQueryBuilder.FACTORY.fromEntity(MessageEntity.class)
                .columns(ProviderSchema.getColumns(MessageEntity.class))
                .where(WhereClause.equalTo("guid", guid))
                .query(resolver, cursor -> cursor.moveToFirst() ? new MessageEntity(cursor) : null);
    }

    protected TaskEntity findTask(String taskGuid) {
        // Task lookup goes through the injected MaterialBase, not the content resolver.
        return messageSource.getByGuid(taskGuid);
    }

    protected MessageAction messageResult(MessageItem row) {
        // Resolving a message always marks it read first, so merely opening one writes to the
        // provider and queues a sync.
        markAsRead(row);
        return new SimpleMessageAction(MessageAction.Type.MESSAGE);
    }

    @Override
    public MessageAction resolveAction(MessageItem item) {
        // Dispatch compares exact class objects, so a subclass matches neither branch and reaches
        // the exception.
        if (item.getEntityClass() == MessageEntity.class) {
            return messageResult(item);
        } else if (item.getEntityClass() == NotificationEntity.class) {
            return notificationResult(item);
        } else {
            throw new IllegalStateException("can not handle message. Provided class: " + item.getEntityClass());
        }
    }
}
