/*
 * A RecyclerView adapter shows a mixed list of task info items. Each item type uses its own layout
 * and view holder. getItemViewType maps an item's class to a layout resource id, which doubles as
 * the view type. createViewHolderForType maps that id back to a holder. onBindViewHolder then
 * passes the item and the shared click callback to the holder. setItems replaces the whole list
 * and redraws every row.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.commons.inflate as inflate2
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.holders.*
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.*
import lt.telnolor.tasker.demo.R

/**
 * The callback is handed to every holder on each bind, so all rows report clicks to one listener.
 */
open class ItemsAdapter(val callback: ItemClickListener<in InfoItem>) : RecyclerView.Adapter<BindableViewHolder<InfoItem>>() {
    protected val items = ArrayList<InfoItem>()

    /**
     * Each layout id listed in getItemViewType must have a branch here, or creation throws
     * IllegalArgumentException. The cast is unchecked, so each holder must accept the item type
     * that its layout is paired with.
     */
    private fun createViewHolderForType(group: ViewGroup, viewType: Int): BindableViewHolder<InfoItem> {
        return when (viewType) {
            R.layout.custom_field_html -> HtmlViewHolder(group.inflate2(viewType))
            R.layout.content_page_task_info_header_item -> HeaderViewHolder(group.inflate2(viewType))
            R.layout.content_page_task_info_labeled_text_item -> LinkTextViewHolder(group.inflate2(viewType))
            R.layout.content_page_task_info_labeled_text_no_links_item -> LabelValueViewHolder(group.inflate2(viewType))
            R.layout.content_page_task_info_title_code_item -> LabelTitleCodeViewHolder(group.inflate2(viewType))
            R.layout.content_page_task_info_resp_person_item -> ContactInfoViewHolder(group.inflate2(viewType))
            R.layout.content_page_task_info_date_item -> DateViewHolder(group.inflate2(viewType))
            R.layout.content_page_task_info_pdf_item -> DownloadViewHolder(group.inflate2(viewType))
            R.layout.content_page_task_info_equipment_item -> DetailsViewHolder(group.inflate2(viewType))
            R.layout.content_page_task_info_chips_item -> ChipsViewHolder(group.inflate2(viewType))
            R.layout.content_page_task_info_client_object_item -> ClientObjectViewHolder(group.inflate2(viewType))
            R.layout.content_page_task_info_email_phone_item -> EmailPhoneViewHolder(group.inflate2(viewType))
            R.layout.content_page_task_info_signature_code_scanned_item -> PlaceholderViewHolder(group.inflate2(viewType))
            R.layout.content_page_task_info_signature_signed_item -> ClientInfoViewHolder(group.inflate2(viewType))
            R.layout.content_page_task_info_checkbox_item -> CheckboxViewHolder(group.inflate2(viewType))
            R.layout.content_page_task_info_user_item -> ContactViewHolder(group.inflate2(viewType))
            else -> throw IllegalArgumentException()
        } as BindableViewHolder<InfoItem>
    }

    override fun getItemCount(): Int = items.size

    /**
     * The is checks run from top to bottom. If a listed class extends one listed further down, it
     * must stay above that class to get its own layout. For example, a DateInfoItem yields
     * content_page_task_info_date_item, and that layout becomes a DateViewHolder. A class with no
     * branch throws.
     */
    override fun getItemViewType(position: Int): Int =
            when (items[position]) {
                is LabeledTextItem -> R.layout.content_page_task_info_labeled_text_item
                is KeyValueItem -> R.layout.content_page_task_info_labeled_text_no_links_item
                is TaskCodeItem -> R.layout.content_page_task_info_pdf_item
                is DateInfoItem -> R.layout.content_page_task_info_date_item
                is EmptyItem -> R.layout.content_page_task_info_signature_code_scanned_item
                is LocationItem -> R.layout.content_page_task_info_signature_signed_item
                is CodeInfoItem -> R.layout.content_page_task_info_title_code_item
                is CompanyInfoItem -> R.layout.content_page_task_info_client_object_item
                is EquipmentInfoItem -> R.layout.content_page_task_info_equipment_item
                is TaskMatesItem -> R.layout.content_page_task_info_chips_item
                is ToggleInfoItem -> R.layout.content_page_task_info_checkbox_item
                is DescribedContactItem -> R.layout.content_page_task_info_email_phone_item
                is PersonWithLabelItem -> R.layout.content_page_task_info_user_item
                is PersonItem -> R.layout.content_page_task_info_resp_person_item
                is LabelResItem -> R.layout.content_page_task_info_header_item
                is TextInfoItem -> R.layout.custom_field_html
                else -> throw IllegalArgumentException()
            }

    /**
     * Binding happens again each time a holder is recycled for a new position, so holders must
     * reset any state they set before.
     */
    override fun onBindViewHolder(holder: BindableViewHolder<InfoItem>, position: Int) {
        holder.bind(items[position], callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<InfoItem> {
        return createViewHolderForType(parent, viewType)
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the list passed in
     * do not affect it. notifyDataSetChanged then rebinds every visible row, with no per-item
     * animation.
     */
    fun setItems(items: ArrayList<InfoItem>) {
        this.items.clear()
        this.items.addAll(items)
        this.notifyDataSetChanged()
    }
}
