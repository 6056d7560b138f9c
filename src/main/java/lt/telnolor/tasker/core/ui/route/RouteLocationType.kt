/*
 * Lists where a route point can come from, each with an integer id used as its JSON value and a
 * string resource for its label. The companion maps ids and radio button ids back to types and
 * types to buttons, falling back to NONE for anything unknown.
 */
package lt.telnolor.tasker.core.ui.route

import android.widget.RadioGroup
import androidx.annotation.StringRes
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import kotlin.jvm.JvmStatic
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.demo.R

enum class RouteLocationType(@JsonValue val id: Int, @StringRes val stringResId: Int) {
    NONE(-1, R.string.dev_unknown_sources),
    DEVICE_GPS(0, R.string.lbl_device_location),
    OFFICE(1, R.string.lbl_office_location),
    LAST_OBJECT(2, R.string.lbl_last_object),
    TASK_OBJECT(3, R.string.lbl_task_object);

    fun toDisplayName(translationResolver: StringProvider): String {
        return translationResolver.getString(stringResId)
    }

    companion object {

        /**
         * Used by Jackson to read the id; null or an unknown number such as 7 gives NONE, and
         * NONE's own id -1 also lands on NONE through the else branch.
         */
        @JvmStatic
        @JsonCreator
        fun getTypeById(integer: Int?): RouteLocationType {
            if (integer == null) {
                return NONE
            }

            return when (integer) {
                0 -> DEVICE_GPS
                1 -> OFFICE
                2 -> LAST_OBJECT
                3 -> TASK_OBJECT
                else -> NONE
            }
        }

        /**
         * Returns 0 for NONE, meaning no button. DEVICE_GPS and OFFICE buttons depend on the group:
         * groupTo gets the "to" button, any other group gets the "from" button.
         */
        fun radioButtonIdFor(type: RouteLocationType, radioGroup: RadioGroup): Int {
            return when (type) {
                // OFFICE maps to the office button of the given group, matching typeFromRadioButton,
                // which accepts both office buttons.
                DEVICE_GPS -> if (radioGroup.id == R.id.groupTo) R.id.radioButtonToCurrent else R.id.radioButtonFromCurrent
                OFFICE -> if (radioGroup.id == R.id.groupTo) R.id.radioButtonToOffice else R.id.radioButtonFromOffice
                // LAST_OBJECT and TASK_OBJECT each have one button regardless of group: last
                // object only on the from side, task object only on the to side.
                LAST_OBJECT -> R.id.radioButtonFromLastObject
                TASK_OBJECT -> R.id.radioButtonToObject
                else -> 0
            }
        }

        /**
         * Inverse of radioButtonIdFor: DEVICE_GPS in groupTo gives radioButtonToCurrent, which
         * maps back to DEVICE_GPS; any unlisted id, including 0, gives NONE.
         */
        fun typeFromRadioButton(id: Int): RouteLocationType {
            return when (id) {
                R.id.radioButtonToCurrent, R.id.radioButtonFromCurrent -> DEVICE_GPS
                R.id.radioButtonToOffice, R.id.radioButtonFromOffice -> OFFICE
                R.id.radioButtonFromLastObject -> LAST_OBJECT
                R.id.radioButtonToObject -> TASK_OBJECT
                else -> NONE
            }
        }
    }
}
