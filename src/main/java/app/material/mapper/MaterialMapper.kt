package app.material.mapper

import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialViewModel
import lt.telnolor.tasker.core.cursor.CursorColumnReader

object MaterialMapper {
    fun parse(parser: CursorColumnReader): MaterialViewModel {
        // Title falls back to an empty string when the column is null; hasSignature is true only
        // when both amount and price are present; priceString always starts empty.
        return MaterialViewModel(
            guid = parser.getString("material_guid"),
            title = parser.getString("material_title").orEmpty(),
            description = parser.getString("material_description"),
            amount = parser.readDouble("material_amount"),
            type = parser.getString("material_type_title"),
            createDate = parser.getOffsetDateTime("material_created"),
            hasSignature = parser.readDouble("material_amount") != null && parser.readInteger("material_price") != null,
            priceString = "",
            price = parser.readInteger("material_price"),
            priceWithVat = parser.readInteger("material_price_with_vat"),
            serialNumber = parser.getString("material_serial_number")
        )
    }
}
