/*
 * Holds one message with a title, text, sender and a status flag. It is stored in the messages
 * table and exchanged with the network as JSON through the annotated getters and setters. Rows
 * come in through the Cursor constructor or unpack, both of which call fromCursor. Values go out
 * through packValuesTo and pack.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;

import app.network.api.NetworkEntity;
import n.a.i.paging.VersionLink;
import storage.query.api.Packable;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

@Table(MessageEntity.TABLE) @VersionLink("Message")
public class MessageEntity extends BaseDbEntity implements NetworkEntity, Packable,
        Packer<ContentValues>, Unpacker<Cursor> {
    public static final String TABLE = "messages";

    @Column(FieldType.TEXT)
    public static final String TITLE = "title";
    @Column(FieldType.TEXT)
    public static final String TEXT = "text";
    @Column(FieldType.TEXT)
    public static final String SENDER = "sender";
    /**
     * Declared INTEGER, but written with putBoolean and read back with readBoolean.
     */
    @Column(FieldType.INTEGER)
    public static final String STATUS = "status";

    private String title;
    private String text;
    private String sender;
    /**
     * Boxed, so it is null until it is set or read from a row. The setter takes a primitive, so it
     * can't store null.
     */
    private Boolean status;

    public MessageEntity() {

    }

    /**
     * Base fields are read before the message columns. Each message column is then looked up by
     * its name.
     */
    private void fromCursor(Cursor cursor) {
        ColumnReader columnReader = new CursorColumnReader(cursor);
        setBaseFromCursor(columnReader);
        title = columnReader.readString(TITLE);
        sender = columnReader.readString(SENDER);
        text = columnReader.readString(TEXT);
        status = columnReader.readBoolean(STATUS);
    }

    @JsonProperty(SENDER)
    public String getSender() {
        return sender;
    }


    @JsonProperty(STATUS)
    public Boolean getStatus() {
        return status;
    }

    @JsonProperty(TEXT)
    public String getText() {
        return text;
    }

    @JsonProperty(TITLE)
    public String getTitle() {
        return title;
    }

    /**
     * Writes the base values first, then the four message columns. A null status goes to
     * putBoolean as it is.
     */
    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        super.packValuesTo(builder);
        builder.putString(TITLE, title);
        builder.putString(TEXT, text);
        builder.putString(SENDER, sender);
        builder.putBoolean(STATUS, status);
    }

    @JsonProperty(SENDER)
    public void setSender(String sender) {
        this.sender = sender;
    }

    @JsonProperty(STATUS)
    public void setStatus(boolean status) {
        this.status = status;
    }

    @JsonProperty(TEXT)
    public void setText(String text) {
        this.text = text;
    }

    @JsonProperty(TITLE)
    public void setTitle(String title) {
        this.title = title;
    }

    public MessageEntity(Cursor cursor) {
        fromCursor(cursor);
    }

    @Override public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    /**
     * Overwrites the base fields and all four message fields from the cursor's current row.
     */
    @Override public void unpack(Cursor cursor) throws QueryException, IllegalArgumentException {
        fromCursor(cursor);
    }

}
