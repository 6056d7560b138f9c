/*
 * String constants naming the additional equipment note and GUID entries.
 */
package lt.telnolor.tasker.client.ui.task_content.equipment

const val noteKey = "ADDITIONAL_EQUIPMENT_NOTE"
const val guidKey = "ADDITIONAL_EQUIPMENT_GUID"
