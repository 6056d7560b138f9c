/*
 * Holds one saved route for display in a task list. It carries the route's start and end names and
 * coordinates, distance, duration, price and creation time. It also keeps the currency and
 * distance-unit labels copied in when the item is built.
 */
package lt.telnolor.tasker.core.ui.routehistory

import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R
import org.threeten.bp.OffsetDateTime

data class RouteHistoryItem(val routeGuid: String,
                            val fromLocation: String?,
                            val fromLatitude: Double?,
                            val fromLongitude: Double?,
                            val toLocation: String?,
                            val toLatitude: Double?,
                            val toLongitude: Double?,
                            val distanceInMeters: Int?,
                            val durationInMinutes: Int?,
                            val price: Int?,
                            val createdDate: OffsetDateTime,
                            val currency: String,
                            val distanceSymbol: String
) : TaskListItem {
    /**
     * Every route row in the list uses this one layout resource.
     */
    override val layoutResId: Int
        get() = R.layout.tabs_adapter_route_item

    /**
     * The list reads this date for the item, so route rows are dated by when the route was
     * created.
     */
    override val itemDateTime: OffsetDateTime
        get() = createdDate

    /**
     * Lists all thirteen constructor properties, with a fixed text prefix.
     */
    override fun toString(): String {
        return "RouteHistoriesViewModel(routeGuid=$routeGuid, fromLocation=$fromLocation, fromLatitude=$fromLatitude, fromLongitude=$fromLongitude, toLocation=$toLocation, toLatitude=$toLatitude, toLongitude=$toLongitude, distanceInMeters=$distanceInMeters, durationInMinutes=$durationInMinutes, price=$price, createdDate=$createdDate, currency=$currency, distanceSymbol=$distanceSymbol)"
    }
}
