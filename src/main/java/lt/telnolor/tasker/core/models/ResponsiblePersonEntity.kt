/*
 * Represents a client's contact person as a database row and a JSON network object. Jackson fills
 * the fields by their JSON names. unpack, which the Cursor constructor calls, reads a row back
 * with base columns first. packValuesTo writes the base values and then this class's columns, and
 * getMap exposes the same data keyed by column name. The companion's column-name constants also
 * carry each field's schema type and validation constraints, and a foreign key links the table to
 * ClientEntity.
 */
package lt.telnolor.tasker.core.models

import android.content.ContentValues
import android.database.Cursor
import app.network.api.NetworkEntity
import n.a.i.paging.VersionLink
import com.fasterxml.jackson.annotation.JsonProperty
import lt.telnolor.database_cp.annotations.Column
import lt.telnolor.database_cp.annotations.FieldType
import lt.telnolor.database_cp.annotations.ForeignKey
import lt.telnolor.database_cp.annotations.ForeignKeys
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder
import lt.telnolor.tasker.core.validators.annotations.Email
import lt.telnolor.tasker.core.validators.annotations.Length
import lt.telnolor.tasker.core.validators.annotations.NotBlank
import lt.telnolor.tasker.core.validators.annotations.Regex
import storage.query.api.Packer
import storage.query.api.Unpacker

@Table(ResponsiblePersonEntity.TABLE)
@ForeignKeys(ForeignKey(
        column = ResponsiblePersonEntity.CLIENT,
        parent = ClientEntity::class
))
@VersionLink("ResponsiblePerson")
class ResponsiblePersonEntity(): BaseDbEntity(), Packer<ContentValues>, Unpacker<Cursor>, NetworkEntity {
    constructor(cursor: Cursor) : this() {
        unpack(cursor)
    }

    @field:JsonProperty("clientGuid")
    var clientGuid: String? = null

    @field:JsonProperty("firstName")
    var firstName: String? = null

    @field:JsonProperty("lastName")
    var lastName: String? = null

    @field:JsonProperty("phone")
    var phone: String? = null

    @field:JsonProperty("email")
    var email: String? = null

    @field:JsonProperty("position")
    var position: String? = null


    @field:JsonProperty("note")
    var note: String? = null

    /**
     * Unlike packValuesTo, this puts the client GUID under the key client, the foreign key's
     * column name, rather than under clientGuid.
     */
    override fun getMap(): MutableMap<String, Any?> {
        return super.getMap().apply {
            put(FIRSTNAME,  firstName)
            put(LASTNAME,  lastName)
            put(PHONE,  phone)
            put(EMAIL,  email)
            put(NOTE,  note)
            put(CLIENT,  clientGuid)
            put(POSITION,  position)
        }
    }

    /**
     * Calling super first lets the base entity add its shared columns before this class adds its
     * own; here the client reference is written as clientGuid.
     */
    override fun packValuesTo(values: ContentValuesBuilder) {
        super.packValuesTo(values)

        values.putString(FIRSTNAME,  firstName)
        values.putString(LASTNAME,  lastName)
        values.putString(PHONE,  phone)
        values.putString(EMAIL,  email)
        values.putString(NOTE,  note)
        values.putString(CLIENTGUID,  clientGuid)
        values.putString(POSITION,  position)

    }

    override fun pack(): ContentValues {
        return dbValues
    }

    /**
     * Base fields are read before this class's columns through the same CursorColumnReader, in the
     * same order that packValuesTo writes them.
     */
    override fun unpack(result: Cursor) {
        val source = CursorColumnReader(result)
        setBaseFromCursor(source)

        firstName = source.readString(FIRSTNAME)
        lastName = source.readString(LASTNAME)
        phone = source.readString(PHONE)
        email = source.readString(EMAIL)
        note = source.readString(NOTE)
        clientGuid = source.readString(CLIENTGUID)
        position = source.readString(POSITION)
    }

    companion object {
        const val TABLE = "responsiblePerson"

        /**
         * Allows only letters, either as one run or as letter groups joined by a single space, a
         * hyphen or a spaced hyphen: Anna-Marie matches, Anna--Marie does not.
         */
        @Column(FieldType.TEXT)
        @Length(min = 1, max = 20)
        @NotBlank
        @Regex(pattern = "(^\\p{L}*\$)|(^(\\p{L}*(\\s|(\\s\\-\\s)|(\\-))\\p{L}+)+\$)")
        const val FIRSTNAME = "firstName"
        @Column(FieldType.TEXT)
        @Length(max = 20)
        @Regex(pattern = "(^\\p{L}*\$)|(^(\\p{L}*(\\s|(\\s\\-\\s)|(\\-))\\p{L}+)+\$)")
        const val LASTNAME = "lastName"

        /**
         * Accepts an optional leading plus followed only by digits and spaces, so +1 234 passes
         * while 123-456 fails.
         */
        @Column(FieldType.TEXT)
        @Length(max = 20)
        @Regex(pattern = "^\\+?[\\d ]+\$")
        const val PHONE = "phone"
        @Column(FieldType.TEXT)
        @Length(max = 50)
        @Email
        const val EMAIL = "email"
        @Column(FieldType.TEXT)
        const val NOTE = "note"
        @Column(FieldType.TEXT)
        @Length(max = 100)
        const val POSITION = "position"

        @Column(FieldType.TEXT)
        @NotBlank
        public const val CLIENTGUID = "clientGuid"
        // key used for the client reference in the map and the foreign key
        private const val CLIENT = "client"
    }
}
