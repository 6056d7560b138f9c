/*
 * Binds one PlaceItem onto a row. It sets the title and description text, picks an icon by scan
 * state, and shows the scan time at the current offset to the minute, or blank when there is no
 * scan time.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.places

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import lt.telnolor.tasker.core.dateformat.DateTimeFormats as DateTimeUtils
import lt.telnolor.tasker.core.ui.list.holder.ItemViewHolder
import lt.telnolor.tasker.demo.R

class PlaceViewHolder(view: View) : ItemViewHolder<PlaceItem>(view) {

    private var item: PlaceItem? = null

    val scannedImageView: ImageView
    val titleView: TextView
    val descriptionView: TextView
    val scanTimeView: TextView

    init {
        scannedImageView = view.findViewById(R.id.placeScannedImageView)
        titleView = view.findViewById(R.id.titleTextView)
        descriptionView = view.findViewById(R.id.descriptionTextView)
        scanTimeView = view.findViewById(R.id.scanTimeTextView)
    }

    /**
     * Returns an empty string for a null scanTime. Otherwise it moves the stored instant to the
     * offset from currentZonedDateTime and formats it to minutes. For example, 10:00Z shows as
     * 12:00 when that offset is +02:00.
     */
    private fun formatScanTime(item: PlaceItem): String {
        return when (item.scanTime) {
            null -> ""
            else -> {
                val now = DateTimeUtils.currentZonedDateTime()
                val scanTimeSystemTz = item.scanTime.withOffsetSameInstant(now)
                scanTimeSystemTz.format(DateTimeUtils.dateTimeMinutesFormatter())
            }
        }
    }

    override fun bind(item: PlaceItem, selected: Boolean) {
        this.item = item

        scanTimeView.text = formatScanTime(item)

        titleView.text = item.title
        descriptionView.text = item.description

        // A null scanned counts as not scanned, the same as false.
        val imageRes = if (item.scanned == true) R.drawable.ic_place_scanned_24dp else R.drawable.ic_place_not_scanned_24dp
        scannedImageView.setImageResource(imageRes)
    }
}
