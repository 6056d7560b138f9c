/*
 * Fills one notification row. bind registers a click handler that hands the item to the listener,
 * formats the creation timestamp, then sets the title and both body lines through setTextOrHide.
 * The timestamp shows only the time when it falls on the holder's captured date, otherwise date
 * and time to the minute.
 */
package lt.telnolor.tasker.core.ui.notifications

import android.view.View
import android.widget.TextView
import butterknife.R
import com.google.common.base.Strings
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.commons.adapter.ItemViewHolder
import lt.telnolor.tasker.core.utils.AppUtils
import org.threeten.bp.OffsetDateTime

class NotificationViewHolder(private val view: View) : ItemViewHolder<NotificationViewModel>(view) {

    private val dateTimeFormatter = DateTimeFormats.dateTimeMinutesFormatter()
    private val timeFormatter = DateTimeFormats.timeSecondsFormatter()
    /**
     * Captured once when the holder is built, not on each bind, and the same-day check in bind
     * compares against this date.
     */
    private val today = OffsetDateTime.now().toLocalDate()
    private val titleView: TextView = view.findViewById(R.id.title)
    private val timeView: TextView = view.findViewById(R.id.time)
    private val bodyView: TextView = view.findViewById(lt.telnolor.tasker.demo.R.id.body)
    private val body2View: TextView = view.findViewById(lt.telnolor.tasker.demo.R.id.body_2)

    override fun bind(viewModel: NotificationViewModel, infoMode: SelectionMode, clickListener: ClickListener<NotificationViewModel>) {
        view.setOnClickListener {
            clickListener.onClick(viewModel)
        }
        // Moves the stored timestamp to the offset from currentZonedDateTime without changing the
        // instant, so the day comparison uses that offset's calendar date.
        val dateTime = viewModel.createdDate.withOffsetSameInstant(DateTimeFormats.currentZonedDateTime())
        if (today.toEpochDay() == dateTime.toLocalDate().toEpochDay()) // timestamp is of today - show only time
            setTextOrHide(timeView, dateTime.format(timeFormatter))
        else
            setTextOrHide(timeView, dateTime.format(dateTimeFormatter)) // otherwise show date and time

        setTextOrHide(titleView, viewModel.title)
        setTextOrHide(bodyView, viewModel.body)
        setTextOrHide(body2View, viewModel.body2)
    }

    fun setTextOrHide(textView: TextView, value: String) {
        textView.text = AppUtils.fromHtml(value)
        // Visibility depends on the raw value, not the parsed HTML, so an empty string hides the
        // view; for example body2 defaults to an empty string, so its line is hidden unless a
        // second body is given.
        textView.visibility = if (Strings.isNullOrEmpty(value)) View.GONE else View.VISIBLE
    }

}
