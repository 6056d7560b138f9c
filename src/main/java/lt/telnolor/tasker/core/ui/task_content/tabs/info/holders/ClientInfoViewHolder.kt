/*
 * Fills a client info row from a LocationItem: the name and e-mail texts come from the item's note
 * and description, the rating from owner and the comment from title. The rating and the comment
 * each pair a value view with a title view, and bind shows or hides each pair together.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.view.View
import android.widget.TextView
import com.google.common.base.Strings
import lt.telnolor.tasker.core.fields.QualityType
import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.LocationItem
import lt.telnolor.tasker.demo.R

/**
 * View holder for displaying client name, e-mail, rating and comment
 */
class ClientInfoViewHolder(
    view: View
) : BindableViewHolder<LocationItem>(view) {

    /**
     * Each view is looked up on first access through lazy, and that same instance is reused on
     * every later bind.
     */
    val clientName by lazy { view.findViewById<TextView>(R.id.client_name) }
    val clientEmail by lazy { view.findViewById<TextView>(R.id.client_email) }

    val clientRatingTitle by lazy { view.findViewById<TextView>(R.id.rating_title) }
    val clientRating by lazy { view.findViewById<TextView>(R.id.client_rating) }

    val clientCommentTitle by lazy { view.findViewById<TextView>(R.id.comment_title) }
    val clientComment by lazy { view.findViewById<TextView>(R.id.client_comment) }

    override fun bind(item: LocationItem, callback: ItemClickListener<in LocationItem>) {

        ViewStyler.bindText(clientName, item.note ?: "")
        ViewStyler.bindText(clientEmail, item.description ?: "")

        // The rating shows only for a non-null owner other than QualityType.UNKNOWN, and null and
        // UNKNOWN both hide it. Every path sets visibility, so a rating shown for one item does
        // not stay visible on a later bind.
        item.owner?.let {
            if (QualityType.UNKNOWN != it) {
                clientRating.setText(it.translationRes)
                clientRating.visibility = View.VISIBLE
                clientRatingTitle.visibility = View.VISIBLE
            } else {
                clientRating.visibility = View.GONE
                clientRatingTitle.visibility = View.GONE
            }
        } ?: run {
            clientRating.visibility = View.GONE
            clientRatingTitle.visibility = View.GONE
        }

        // Null and empty titles hide the comment, but a title of only spaces counts as non-empty
        // and is shown.
        if (Strings.isNullOrEmpty(item.title)) {
            clientComment.visibility = View.GONE
            clientCommentTitle.visibility = View.GONE
        } else {
            clientComment.text = item.title
            clientComment.visibility = View.VISIBLE
            clientCommentTitle.visibility = View.VISIBLE
        }
    }
}
