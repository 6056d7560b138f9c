/*
 * Extends the server task with five columns whose names start with an underscore: a signature file
 * with its upload flag, a plan order, and two plan-checked markers. packValuesTo appends these
 * columns after the parent's columns. unpack lets the parent fill its own fields from the cursor
 * before it reads them. getMap isn't overridden here, so these private fields reach only the
 * database values, not the parent's map.
 */
package lt.telnolor.tasker.core.models;

import android.database.Cursor;

import n.a.i.paging.VersionLink;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;

@VersionLink("Task")
@Table("task")
@ForeignKeys({
      // Declares the client, object and taskType columns as references to ClientEntity,
      // ObjectEntity and TaskTypeEntity.
      @ForeignKey(
              column = "client",
              parent = ClientEntity.class
      ),
      @ForeignKey(
              column = "object",
              parent = ObjectEntity.class
      ),
      @ForeignKey(
              column = "taskType",
              parent = TaskTypeEntity.class
      ),
})
public class TaskEntity extends ServerTaskEntity {

    // An Integer column, kept apart from the Boolean _isPlanChecked below; each is packed and read
    // on its own.
    @Column(FieldType.INTEGER)
    public static final String _PLANISCHECKED = "_planIsChecked";
    @Column(FieldType.INTEGER)
    public static final String _PLANORDER = "_planOrder";
    @Column(FieldType.TEXT)
    public static final String _SIGNATUREFILE = "_signatureFile";
    // Declared with a default of 0, and written and read as a Boolean.
    @Column(defaultValue = "0", value = FieldType.INTEGER)
    public static final String _SIGNATUREUPLOADED = "_signatureUploaded";
    // Also defaults to 0 and is handled as a Boolean, unlike the Integer _planIsChecked.
    @Column(value = FieldType.INTEGER, defaultValue = "0")
    public static final String _ISPLANCHECKED = "_isPlanChecked";

    private String _signatureFile;
    private Integer _planOrder;
    private Integer _planIsChecked;
    private Boolean _signatureUploaded;
    private Boolean _isPlanChecked;

    public TaskEntity() {

    }

    public TaskEntity(Cursor cursor) {
        super(cursor);
    }


    @Override
    public void packValuesTo(ContentValuesBuilder cb) {
        // The parent's columns go in first, so these five are added to the same builder after
        // them.
        super.packValuesTo(cb);

        cb.putString(_SIGNATUREFILE, this._signatureFile);
        cb.putInteger(_PLANORDER, this._planOrder);
        cb.putInteger(_PLANISCHECKED, this._planIsChecked);
        cb.putBoolean(_SIGNATUREUPLOADED, this._signatureUploaded);
        cb.putBoolean(_ISPLANCHECKED, this._isPlanChecked);
    }


    @Override
    public void unpack(Cursor cursor) {
        // super.unpack fills the parent fields first. setBaseFromCursor then reads the base fields
        // again from the same row, and the five local columns come last, so the cursor must stay
        // on one row for the whole call.
        super.unpack(cursor);
        final ColumnReader ourc = new CursorColumnReader(cursor);
        setBaseFromCursor(ourc);
        this._signatureFile = ourc.readString(_SIGNATUREFILE);
        this._planOrder = ourc.readInteger(_PLANORDER);
        this._planIsChecked = ourc.readInteger(_PLANISCHECKED);
        // These two Booleans come from INTEGER columns whose default is 0.
        this._signatureUploaded = ourc.readBoolean(_SIGNATUREUPLOADED);
        this._isPlanChecked = ourc.readBoolean(_ISPLANCHECKED);
    }

    /**
     * Returns _isPlanChecked
     *
     * @return the _isPlanChecked
     */
    public Boolean get_isPlanChecked() {
        return this._isPlanChecked;
    }

    /**
     * Returns _planIsChecked
     *
     * @return the _planIsChecked
     */
    public Integer get_planIsChecked() {
        return this._planIsChecked;
    }

    /**
     * Returns _planOrder
     *
     * @return the _planOrder
     */
    public Integer get_planOrder() {
        return this._planOrder;
    }

    /**
     * Returns _signatureFile
     *
     * @return the _signatureFile
     */
    public String get_signatureFile() {
        return this._signatureFile;
    }

    /**
     * Returns _signatureUploaded
     *
     * @return the _signatureUploaded
     */
    public Boolean get_signatureUploaded() {
        return this._signatureUploaded;
    }

    /**
     * Sets _isPlanChecked to _isPlanChecked
     *
     * @param _isPlanChecked the _isPlanChecked to set
     */
    public void set_isPlanChecked(Boolean _isPlanChecked) {
        this._isPlanChecked = _isPlanChecked;
    }

    /**
     * Sets _planIsChecked to _planIsChecked
     *
     * @param _planIsChecked the _planIsChecked to set
     */
    public void set_planIsChecked(Integer _planIsChecked) {
        this._planIsChecked = _planIsChecked;
    }

    /**
     * Sets _planOrder to _planOrder
     *
     * @param _planOrder the _planOrder to set
     */
    public void set_planOrder(Integer _planOrder) {
        this._planOrder = _planOrder;
    }

    /**
     * Sets _signatureFile to _signatureFile
     *
     * @param _signatureFile the _signatureFile to set
     */
    public void set_signatureFile(String _signatureFile) {
        this._signatureFile = _signatureFile;
    }

    /**
     * Sets _signatureUploaded to _signatureUploaded
     *
     * @param _signatureUploaded the _signatureUploaded to set
     */
    public void set_signatureUploaded(Boolean _signatureUploaded) {
        this._signatureUploaded = _signatureUploaded;
    }

}
