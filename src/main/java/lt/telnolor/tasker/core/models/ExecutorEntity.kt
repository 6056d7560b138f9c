/*
 * Models an executor record with a name, surname and PIN code, converting between a Cursor row,
 * ContentValues for its table and a JSON map. In each direction the superclass handles the base
 * fields first.
 */
package lt.telnolor.tasker.core.models

import android.content.ContentValues
import android.database.Cursor
import com.fasterxml.jackson.annotation.JsonProperty
import lt.telnolor.database_cp.annotations.Column
import lt.telnolor.database_cp.annotations.FieldType
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder
import app.network.api.NetworkEntity
import storage.query.api.Packable
import storage.query.api.Packer
import storage.query.api.Unpacker
import n.a.i.paging.VersionLink

@Table(ExecutorEntity.TABLE)
@VersionLink("Executor")
class ExecutorEntity() : BaseDbEntity(),  NetworkEntity, Unpacker<Cursor>, Packer<ContentValues>, Packable {

    companion object {
        const val TABLE = "executor"

        @Column(FieldType.TEXT) const val NAME = "name"
        @Column(FieldType.TEXT) const val SURNAME = "surname"
        /**
         * Kept as TEXT, so a PIN such as "0042" keeps its leading zeros.
         */
        @Column(FieldType.TEXT) const val PINCODE = "pinCode"
    }

    @JsonProperty("name")                               var name: String? = null
    @JsonProperty("surname")                            var surname: String? = null
    @JsonProperty("pinCode")                            var pinCode: String? = null

    constructor(cursor: Cursor) : this() {
        fillValuesFromCursor(cursor)
    }

    /**
     * Shared by the cursor constructor and unpack, so both fill the same fields in the same order:
     * base columns, then name, surname and PIN.
     */
    private fun fillValuesFromCursor(cursor: Cursor) {
        val reader = CursorColumnReader(cursor)
        setBaseFromCursor(reader)
        name = reader.readString(NAME)
        surname = reader.readString(SURNAME)
        pinCode = reader.readString(PINCODE)
    }

    /**
     * Extends the superclass map with the three executor fields, each under its column name, which
     * is also its JSON property name.
     */
    override fun getMap(): MutableMap<String, Any?> {
        val map = super.getMap()
        map[NAME] = this.name
        map[SURNAME] = this.surname
        map[PINCODE] = this.pinCode
        return map
    }

    override fun packValuesTo(values: ContentValuesBuilder) {
        super.packValuesTo(values)
        values.putString(NAME, this.name)
        values.putString(SURNAME, this.surname)
        values.putString(PINCODE, this.pinCode)
    }

    override fun pack(): ContentValues {
        return dbValues
    }

    override fun unpack(result: Cursor) {
        fillValuesFromCursor(result)
    }

}
