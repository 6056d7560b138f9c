/*
 * Pairs an Android Location with whether it was clicked.
 */
package lt.telnolor.tasker.core.ui.route

import android.location.Location

data class LocationClickDto(
    val location: Location,
    val clicked: Boolean,
)
