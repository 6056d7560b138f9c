/*
 * Per subscription, reads the notification_task_join rows into NotificationTaskViewModel items and
 * emits each one that has a task guid, then completes. The cursor is closed in finally.
 */
package lt.telnolor.tasker.core.messages.items;

import android.content.ContentResolver;
import android.database.Cursor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.core.NotificationTaskJoin;
import lt.telnolor.tasker.core.models.note.NotificationTaskViewModel;

/**
 * TODO remove
 */
@Deprecated
public class NotificationJoinSource implements ObservableOnSubscribe<MessageItem> {

    private ContentResolver resolver;

    public NotificationJoinSource(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void subscribe(ObservableEmitter<MessageItem> emitter) throws Exception {

        Cursor cursor = queryJoins();

        try {
            while (cursor.moveToNext()) {
                // A fresh view model per row keeps fields from an earlier row out of this one.
                NotificationTaskViewModel row = new NotificationTaskViewModel();
                try {
                    // A QueryException is only printed; the row then goes through the same
                    // task-guid check as any other.
                    row.unpack(cursor);
                } catch (QueryException e) {
                    e.printStackTrace();
                }
                // Rows without a task guid never reach the list, so notificationResult never sees
                // them from this source.
                if (row.getTaskGuid() == null) {
                    continue;
                }

                emitter.onNext(row);
            }
            emitter.onComplete();
        }finally {
            cursor.close();
        }
    }


    protected Cursor queryJoins() {
        // Passes the join columns as projection with no selection, arguments or sort order, so
        // every row is read.
        return resolver.query(ProviderSchema.getUriForPath("notification_task_join"),
                NotificationTaskJoin.NOTIFICATION_TASK_JOIN_COLUMNS,
                null, null, null);
    }

}
