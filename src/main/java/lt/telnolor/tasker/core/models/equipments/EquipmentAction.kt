/*
 * Maps the lowercase action strings used in JSON to enum constants, each also carrying a string
 * resource for its display label; Jackson writes value on output and reads through from on input.
 */
package lt.telnolor.tasker.core.models.equipments

import androidx.annotation.StringRes
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import lt.telnolor.tasker.demo.R

enum class EquipmentAction(@JsonValue val value: String, @StringRes val labelRes: Int) {
    INSTALL("install", R.string.lbl_equipment_action_install),
    REMOVE("remove", R.string.lbl_equipment_action_remove),
    ASSIGN("assign", R.string.lbl_equipment_action_assign);

    companion object {
        @JsonCreator
        @JvmStatic
        fun from(value: String?): EquipmentAction {
            // The match is exact and case-sensitive: "remove" gives REMOVE, while "Remove", null
            // or any other text throws IllegalArgumentException.
            return when (value) {
                "install" -> INSTALL
                "remove" -> REMOVE
                "assign" -> ASSIGN
                else -> throw IllegalArgumentException()
            }
        }
    }

}
