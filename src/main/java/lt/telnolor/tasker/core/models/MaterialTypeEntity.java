/*
 * Maps one material type, identified by base fields plus a title, between the "materialType"
 * table, JSON and a key/value map. The title is a required string of 1 to 255 characters. It is
 * written by packValuesTo and read back by unpack, each handling the base columns first.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import app.network.api.NetworkEntity;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.validators.annotations.Length;
import lt.telnolor.tasker.core.validators.annotations.NotBlank;
import n.a.i.paging.VersionLink;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

@Table(MaterialTypeEntity.TABLE)
@VersionLink("MaterialType")
public class MaterialTypeEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {
    public static final String TABLE = "materialType";

    /**
     * Unlike the material title, this one must be non-blank and at least 1 character, with the
     * same 255 maximum.
     */
    @Column(FieldType.TEXT)
    @Length(max = 255, min = 1)
    @NotBlank
    public static final String TITLE = "title";

    private String title;

    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = super.getMap();
        map.put(TITLE, title);
        return map;
    }

    @JsonProperty(TITLE)
    public String getTitle() {
        return title;
    }

    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        super.packValuesTo(builder);
        builder.putString(TITLE, title);
    }

    @JsonProperty(TITLE)
    public void setTitle(String title) {
        this.title = title;
    }

    public MaterialTypeEntity() {
    }

    /**
     * Calls unpack directly, so building from a cursor and unpacking into an existing instance run
     * the same code.
     */
    public MaterialTypeEntity(Cursor cursor) {
        unpack(cursor);
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    @Override
    public void unpack(Cursor cursor) {
        ColumnReader reader = new CursorColumnReader(cursor);
        setBaseFromCursor(reader);
        title = reader.readString(TITLE);
    }
}
