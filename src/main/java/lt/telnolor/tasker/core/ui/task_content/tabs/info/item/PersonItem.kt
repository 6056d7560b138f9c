/*
 * A person's name with an optional phone and email, shown by ContactInfoViewHolder.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

class PersonItem(val nameSurname: CharSequence, val phone: String?, val email: String?) : InfoItem
