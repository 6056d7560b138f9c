package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

import androidx.annotation.StringRes

/**
 * Item that holds only a label string resource.
 */
class LabelResItem(@StringRes val labelStringRes: Int) : InfoItem
