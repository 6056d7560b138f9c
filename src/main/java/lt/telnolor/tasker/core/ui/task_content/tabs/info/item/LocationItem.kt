/*
 * Holds a location's title, owner QualityType, description and note, any of which may be null.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

import lt.telnolor.tasker.core.fields.QualityType

class LocationItem(
    val title: String?,
    val owner: QualityType?,
    val description: String?,
    val note: String?
) : InfoItem
