/*
 * Route entry modes, stored as integer ids 1 and 2 for JSON.
 */
package lt.telnolor.tasker.core.ui.route

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import kotlin.jvm.JvmStatic

enum class RouteMode(@JsonValue val id: Int) {
    MANUAL(1), CHOICE(2);

    companion object {

        /**
         * Unlike RouteLocationType, any id other than 1 or 2 throws IllegalArgumentException
         * instead of falling back.
         */
        @JvmStatic
        @JsonCreator
        fun getTypeById(id: Int): RouteMode {
            return when (id) {
                1 -> MANUAL
                2 -> CHOICE
                else -> throw IllegalArgumentException()
            }
        }
    }
}
