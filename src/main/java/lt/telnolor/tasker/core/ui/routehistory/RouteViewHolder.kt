/*
 * Binds one RouteHistoryItem to a route row: start and end locations, each shown as a name or else
 * as coordinates, the marker views beside them, a time and distance label, and the price. Every
 * bind sets each view's visibility both ways and replaces the click listener, so a recycled holder
 * keeps nothing from its last item. Clicks pass the bound item to the TabClickListener.
 */
package lt.telnolor.tasker.core.ui.routehistory

import android.view.View
import android.widget.TextView
import java.math.BigDecimal
import lt.telnolor.tasker.core.models.route.formatDistanceLabel
import lt.telnolor.tasker.core.models.route.formatKilometers
import lt.telnolor.tasker.core.ui.commons.CurrencyFormatter
import lt.telnolor.tasker.core.ui.commons.toHoursAndMinutes
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.list.holder.ItemViewHolder
import lt.telnolor.tasker.core.ui.list.holder.bindPrice
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.demo.R

class RouteViewHolder(
        view: View,
        val listener: TabClickListener<RouteHistoryItem>
) : ItemViewHolder<RouteHistoryItem>(view) {

    private val ovalShape: View = view.findViewById(R.id.ovalShape)!!
    private val destinationDot: View = view.findViewById(R.id.destination)!!
    private val lineTopDot: View = view.findViewById(R.id.oval1)!!
    private val lineBottomDot: View = view.findViewById(R.id.oval2)!!

    private val fromLocationTextView: TextView = view.findViewById(R.id.fromLocationTextView)!!
    private val toLocationTextView: TextView = view.findViewById(R.id.toLocationTextView)!!
    private val timeDistanceTextView: TextView = view.findViewById(R.id.timeDistanceTextView)!!
    private val priceTextView: TextView = view.findViewById(R.id.priceTextView)!!

    private fun onItemClick(item: RouteHistoryItem, view: View) {
        listener.onClick(item)
    }

    /**
     * Returns empty text when either coordinate is null, which bind then treats as a missing
     * location; 1.5 and 2.25 give "1.5, 2.25".
     */
    private fun formatCoordinates(latitude: Double?, longitude: Double?): CharSequence {
        when (latitude) {
            null -> return ""
        }
        return when(longitude) {
            null -> ""
            else ->
                "$latitude, $longitude"
        }
    }

    override fun bind(item: RouteHistoryItem, selected: Boolean) {
        // A location name wins over coordinates even when it is an empty string, and that empty
        // name then hides the text and its dot.
        fromLocationTextView.text = item.fromLocation?:formatCoordinates(item.fromLatitude, item.fromLongitude)
        toLocationTextView.text = item.toLocation?:formatCoordinates(item.toLatitude, item.toLongitude)

        when(fromLocationTextView.text.isEmpty()){
            true ->{
                fromLocationTextView.hide()
                ovalShape.hide()
            }
            else ->{
                fromLocationTextView.show()
                ovalShape.show()
            }
        }

        when(toLocationTextView.text.isEmpty()){
            true ->{
                toLocationTextView.hide()
                destinationDot.hide()
            }
            else ->{
                toLocationTextView.show()
                destinationDot.show()
            }
        }

        // The two marker views between the ends show only when both the from text and the to text
        // are present.
        when(toLocationTextView.text.isNotEmpty() && fromLocationTextView.text.isNotEmpty()){
            true ->{
                lineTopDot.show()
                lineBottomDot.show()
            }
            else ->{
                lineTopDot.hide()
                lineBottomDot.hide()
            }
        }

        // A null duration is passed on as null instead of zero.
        val hoursAndMinutes = when(item.durationInMinutes){
            null ->
                null
            else ->
                toHoursAndMinutes(BigDecimal(item.durationInMinutes!!))
        }
        // A null distance is formatted as zero meters.
        val timeDistance =
                formatDistanceLabel(
                        itemView.context,
                        CurrencyFormatter(item.distanceSymbol),
                        formatKilometers(BigDecimal(item.distanceInMeters ?: 0)),
                        hoursAndMinutes)

        timeDistanceTextView.text = timeDistance

        // Set on every bind so the click reports this item, not one bound earlier to the same
        // view.
        itemView.setOnClickListener { view -> onItemClick(item, view) }
        bindPrice(priceTextView, item.currency, item.price)
    }
}
