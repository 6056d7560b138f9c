/*
 * Per subscription, queries every message row, emits one MessageItemImpl per row tagged as
 * MessageEntity, and then completes. The cursor is closed in finally even when an emit throws.
 * Completion matters because observeAll sorts only after all sources finish.
 */
package lt.telnolor.tasker.core.messages.items;

import android.content.ContentResolver;
import android.database.Cursor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.utils.UriQueryBuilder;
import lt.telnolor.tasker.core.utils.WhereClause;

public class MessageSource implements ObservableOnSubscribe<MessageItem> {

    private ContentResolver resolver;

    public MessageSource(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void subscribe(ObservableEmitter<MessageItem> emitter) throws Exception {

        Cursor cursor = queryMessages();

        try {
            while (cursor.moveToNext()) {

                // A new reader wraps the same cursor for each row and reads the current position.
                ColumnReader reader = new CursorColumnReader(cursor);

                // Task guid and type are null, since resolveAction routes these rows by their
                // MessageEntity class.
                MessageItemImpl message = new MessageItemImpl(
                        reader.readString("guid"),
                        reader.readString("title"),
                        reader.readString("text"),
                        reader.readDateTime("created"),
                        MessageEntity.class,
                        null, null);

                emitter.onNext(message);
            }
            emitter.onComplete();
        } finally {
            cursor.close();
        }
    }

    /**
     * Selects only the four columns read above, filtered by a WhereClause built from null.
     */
    protected Cursor queryMessages() {
        return UriQueryBuilder.FACTORY.fromEntity(MessageEntity.class)
                .columns("guid",
                        "title",
                        "text",
                        "created")
                .where(new WhereClause(null))
                .query(resolver);
    }

}
