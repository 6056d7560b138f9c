/*
 * Pairs a label and description with a phone and email that may be null.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

class DescribedContactItem(
    val labelString: String,
    val description: CharSequence,
    val phone: String?,
    val email: String?
) : InfoItem
