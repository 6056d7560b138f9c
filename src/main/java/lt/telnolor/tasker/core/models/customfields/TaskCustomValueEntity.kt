/*
 * Maps one stored value of a task custom field between JSON, content values and a cursor. Each row
 * ties a task guid to a custom field guid and holds the value as text. packValuesTo writes those
 * columns after the base ones. fillValuesFromCursor reads them back for both the cursor
 * constructor and unpack. fieldSelection yields the filter that finds this row by its task and
 * field guids.
 */
package lt.telnolor.tasker.core.models.customfields

import android.content.ContentValues
import android.database.Cursor
import com.fasterxml.jackson.annotation.JsonProperty
import app.network.api.NetworkEntity
import storage.query.api.Packable
import storage.query.api.Packer
import storage.query.api.Unpacker
import n.a.i.paging.VersionLink
import lt.telnolor.database_cp.annotations.Column
import lt.telnolor.database_cp.annotations.FieldType
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder
import lt.telnolor.tasker.core.utils.WhereClause

@Table(TaskCustomValueEntity.TABLE)
@VersionLink(value = "TaskCustomValue")
class TaskCustomValueEntity() : BaseDbEntity(), NetworkEntity, Packable, Packer<ContentValues>,
    Unpacker<Cursor>, CustomFieldValue {

    @JsonProperty("taskGuid")
    var taskGuid: String? = null
    @JsonProperty("customFieldGuid")
    var customFieldGuid: String? = null
    @JsonProperty("value")
    var value: String? = null

    constructor(cursor: Cursor) : this() {
        fillValuesFromCursor(cursor)
    }

    /**
     * The base columns come first through setBaseFromCursor; the text columns are copied as read,
     * nulls included.
     */
    private fun fillValuesFromCursor(cursor: Cursor) = with(CursorColumnReader(cursor)) {
        setBaseFromCursor(this)
        this@TaskCustomValueEntity.taskGuid = readString(TASK_GUID)
        this@TaskCustomValueEntity.value = readString(VALUE)
        this@TaskCustomValueEntity.customFieldGuid = readString(CUSTOM_FIELD_GUID)
    }

    override fun packValuesTo(values: ContentValuesBuilder) {
        super.packValuesTo(values)
        values.putString(TASK_GUID, taskGuid)
        values.putString(VALUE, value)
        values.putString(CUSTOM_FIELD_GUID, customFieldGuid)
    }

    override val fieldGuid: String?
        get() = customFieldGuid

    override val fieldValue: String?
        get() = value

    /**
     * Both guids must match: taskGuid "t1" with customFieldGuid "f1" selects only that task's
     * value for that field.
     */
    override val fieldSelection: WhereClause
        get() = WhereClause.and(
            WhereClause.equalTo(TASK_GUID, taskGuid),
            WhereClause.equalTo(CUSTOM_FIELD_GUID, customFieldGuid)
        )

    /**
     * Returns the base class's dbValues instead of building values here.
     */
    @Throws(IllegalArgumentException::class)
    override fun pack(): ContentValues = dbValues

    override fun unpack(result: Cursor) {
        fillValuesFromCursor(result)
    }

    companion object {
        /**
         * All three columns are TEXT, and the value stays an unparsed string.
         */
        const val TABLE = "task_custom_value"
        @Column(FieldType.TEXT)
        const val TASK_GUID = "taskGuid"
        @Column(FieldType.TEXT)
        const val VALUE = "value"
        @Column(FieldType.TEXT)
        const val CUSTOM_FIELD_GUID = "customFieldGuid"
    }
}
