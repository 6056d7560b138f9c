/*
 * TabFactory is a single-method contract that builds a tab view model from a stored tab
 * configuration.
 */
package lt.telnolor.tasker.core.ui.tabs

import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity

interface TabFactory {
    fun createTab(configuration: TabConfigurationEntity): TabItemViewModel
}
