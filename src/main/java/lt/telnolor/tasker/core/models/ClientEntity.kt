/*
 * Models a client record that moves between a database row read through a Cursor, ContentValues
 * written to its table, and a JSON/network map. The companion constants name the table columns,
 * and their annotations give the column types and validation limits; the same strings serve as
 * JSON keys. Custom field values arrive from JSON as a key-value map, are kept privately, and are
 * expanded on demand into ClientCustomValueEntity rows linked by this client's guid. In each
 * direction the superclass handles the base fields before the client-specific ones.
 */
package lt.telnolor.tasker.core.models

import android.content.ContentValues
import android.database.Cursor
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import lt.telnolor.database_cp.annotations.Column
import lt.telnolor.database_cp.annotations.FieldType
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder
import lt.telnolor.tasker.core.models.customfields.ClientCustomValueEntity
import lt.telnolor.tasker.core.models.customfields.CustomFieldsOwner
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.validators.annotations.Email
import lt.telnolor.tasker.core.validators.annotations.Length
import lt.telnolor.tasker.core.validators.annotations.NotBlank
import app.network.api.NetworkEntity
import storage.query.api.Packable
import storage.query.api.Packer
import storage.query.api.Unpacker
import n.a.i.paging.VersionLink
import org.threeten.bp.OffsetDateTime

/**
 * Jackson skips unknown JSON properties and the four listed ones, so those four are neither read
 * nor written by JSON mapping of this class.
 */
@Table(ClientEntity.TABLE)
@VersionLink("Client")
@JsonIgnoreProperties(ignoreUnknown = true, value = [
    "tags",
    "id",
    "systemId",
    "creditStatus"
])
class ClientEntity() : BaseDbEntity(), CustomFieldsOwner<ClientCustomValueEntity>, NetworkEntity, Unpacker<Cursor>, Packer<ContentValues>, Packable {

    companion object {
        const val TABLE = "client"

        @Column(FieldType.TEXT) @NotBlank @Length(max =  255, min = 2) const val TITLE = "title"
        @Column(FieldType.TEXT) @Length(max =  255) const val ADDRESS = "address"
        @Column(FieldType.TEXT) @Length(max =  50) const val CITY = "city"
        /**
         * The pattern allows an optional leading plus followed only by digits, spaces, parentheses
         * and hyphens: "+370 (5) 123-456" passes (16 characters, under the limit of 20), while
         * "12a4" fails on the letter.
         */
        @Column(FieldType.TEXT) @Length(max =  20) @lt.telnolor.tasker.core.validators.annotations.Regex(pattern = "^\\+?[()\\-\\d ]+$") const val PHONE = "phone"
        @Column(FieldType.TEXT) @Length(max =  50) @Email const val EMAIL = "email"
        @Column(FieldType.TEXT) const val NOTE = "note"
        @Column(FieldType.TEXT) @Length(max =  20) const val COMPANYCODE = "companyCode"
        @Column(FieldType.TEXT) @Length(max =  20) const val COMPANYVATCODE = "companyVatCode"
        @Column(FieldType.INTEGER) const val CLIENT_TYPE = "clientType"

        /**
         * Not a column: custom values are stored as ClientCustomValueEntity rows, so this key
         * appears only in the map built by getMap.
         */
        const val CUSTOM_VALUES = "customValues"
    }

    @JsonProperty("title")                  var title: String? = null
    @JsonProperty("address")                var address: String? = null
    @JsonProperty("city")                   var city: String? = null
    @JsonProperty("phone")                  var phone: String? = null
    @JsonProperty("email")                  var email: String? = null
    @JsonProperty("note")                   var note: String? = null
    @JsonProperty("companyCode")            var companyCode: String? = null
    @JsonProperty("companyVatCode")         var companyVatCode: String? = null
    /**
     * Defaults to PersonKind.NaN until JSON or a cursor supplies a type; it is stored as its
     * integer value.
     */
    @JsonProperty("clientType")             var clientType: PersonKind = PersonKind.NaN

    private val customFields = mutableMapOf<String, String>()

    constructor(cursor: Cursor) : this() {
        fillValuesFromCursor(cursor)
    }

    /**
     * Base columns are filled first by setBaseFromCursor, then each client column by name;
     * clientType goes through PersonKind.parse on the stored integer.
     */
    private fun fillValuesFromCursor(cursor: Cursor) {
        val reader = CursorColumnReader(cursor)
        setBaseFromCursor(reader)
        title = reader.readString(TITLE)
        address = reader.readString(ADDRESS)
        city = reader.readString(CITY)
        phone = reader.readString(PHONE)
        email = reader.readString(EMAIL)
        note = reader.readString(NOTE)
        companyCode = reader.readString(COMPANYCODE)
        companyVatCode = reader.readString(COMPANYVATCODE)
        clientType = PersonKind.parse(reader.readInteger(CLIENT_TYPE))
    }

    override val customFieldClass: Class<ClientCustomValueEntity> get() = ClientCustomValueEntity::class.java
    /**
     * Selects this client's custom value rows by matching their client guid column against
     * index().
     */
    override val customFieldsSelection: WhereClause get() = WhereClause.equalTo(ClientCustomValueEntity.CLIENT_GUID, index())
    @JsonProperty("customValues")
    override fun setCustomFields(customFields: LinkedHashMap<String, String>?) {
        // A null map from JSON leaves the existing values untouched; a non-null map replaces them
        // entirely, so an empty map clears them.
        customFields?.let { cf ->
            this.customFields.clear()
            this.customFields.putAll(cf)
        }
    }
    /**
     * Every read builds new entities with fresh random guids and one shared timestamp, so two
     * reads give rows with different guids. Each map key becomes the custom field guid and each
     * map value the stored value.
     */
    override val customValues: List<ClientCustomValueEntity> get() {
        val now = OffsetDateTime.now()
        return customFields.map {
            ClientCustomValueEntity().apply {
                clientGuid = this@ClientEntity.guid
                guid = AppUtils.randomUuid()
                value = it.value
                customFieldGuid = it.key
                updated = now
                created = now
                deleted = false
            }
        }
    }

    override fun getMap(): MutableMap<String, Any?> {
        val map = super.getMap()
        map[TITLE] = this.title
        map[ADDRESS] = this.address
        map[CITY] = this.city
        map[PHONE] = this.phone
        map[EMAIL] = this.email
        map[NOTE] = this.note
        map[COMPANYCODE] = this.companyCode
        map[COMPANYVATCODE] = this.companyVatCode
        map[CLIENT_TYPE] = this.clientType.value
        // Custom values are added only when present, so a client with none sends no customValues
        // key at all.
        if(customFields.isNotEmpty()) {
            map[CUSTOM_VALUES] = this.customFields
        }
        return map
    }

    /**
     * Only the table columns are packed; custom fields are left out because they live in their own
     * rows.
     */
    override fun packValuesTo(values: ContentValuesBuilder) {
        super.packValuesTo(values)
        values.putString(TITLE, this.title)
        values.putString(ADDRESS, this.address)
        values.putString(CITY, this.city)
        values.putString(PHONE, this.phone)
        values.putString(EMAIL, this.email)
        values.putString(NOTE, this.note)
        values.putString(COMPANYCODE, this.companyCode)
        values.putString(COMPANYVATCODE, this.companyVatCode)
        values.putInteger(CLIENT_TYPE, this.clientType.value)
    }

    override fun pack(): ContentValues {
        return dbValues
    }

    override fun unpack(result: Cursor) {
        fillValuesFromCursor(result)
    }
}
