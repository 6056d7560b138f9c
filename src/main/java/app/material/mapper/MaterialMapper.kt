/*
 * Builds one MaterialViewModel from the current row of a CursorColumnReader, reading each field
 * from a named material_* column.
 */
package app.material.mapper

import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialViewModel
import lt.telnolor.tasker.core.cursor.CursorColumnReader

object MaterialMapper {
    fun parse(parser: CursorColumnReader): MaterialViewModel {
        // A null title becomes an empty string and currency is always empty. isFilled is true only
        // when both material_amount and material_price are non-null, so a row with an amount but
        // no price counts as not filled.
        return MaterialViewModel(
            materialGuid = parser.readString("material_guid"),
            title = parser.readString("material_title").orEmpty(),
            description = parser.readString("material_description"),
            amount = parser.readDouble("material_amount"),
            materialTypeTitle = parser.readString("material_type_title"),
            createdDate = parser.readDateTime("material_created"),
            isFilled = parser.readDouble("material_amount") != null && parser.readInteger("material_price") != null,
            currency = "",
            price = parser.readInteger("material_price"),
            priceWithVat = parser.readInteger("material_price_with_vat"),
            serialNumber = parser.readString("material_serial_number")
        )
    }
}
