/*
 * Builds the files and info tab configurations locally, each with status 0, without reading any
 * repository. The presenter calls the single builders directly.
 */
package lt.telnolor.tasker.client.ui.task_content

import io.reactivex.Observable
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity

object TabConfigFactory {

  fun createTabConfigs(): Observable<List<TabConfigurationEntity>> {

    val filesTabConfig = createFileTabConfig()
    val infoTabConfig = createInfoTabConfig()

    // Emits one list, files first and info second, then completes.
    return Observable.just(arrayListOf(filesTabConfig, infoTabConfig))
  }


  fun createInfoTabConfig(): TabConfigurationEntity {

    val config = TabConfigurationEntity()
    config.setTabId(SectionKey.KEY_INFO)
    // Same fixed status value as the files config.
    config.status = 0
    return config
  }

  fun createFileTabConfig(): TabConfigurationEntity {

    val config = TabConfigurationEntity()
    config.setTabId(SectionKey.KEY_FILES)
    config.status = 0
    return config
  }
}
