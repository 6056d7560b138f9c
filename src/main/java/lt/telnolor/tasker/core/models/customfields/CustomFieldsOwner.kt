/*
 * Contract for an entity that holds custom field values as a key-to-value map and expands them
 * into child rows of type T. It also supplies a class token and a where clause for finding those
 * stored rows.
 */
package lt.telnolor.tasker.core.models.customfields

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.LinkedHashMap

import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.utils.WhereClause

import storage.query.api.Packer
import android.content.ContentValues

public interface CustomFieldsOwner<out T : BaseDbEntity> where
T : Packer<ContentValues> {

    public val customFieldClass : Class<@UnsafeVariance T>

    @JsonProperty("customFields")
    public fun setCustomFields(customFields : LinkedHashMap<String, String>?)

    public val customFieldsSelection : WhereClause

    public val customValues : List<@UnsafeVariance T>
}
