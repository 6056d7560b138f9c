/*
 * Turns a tab configuration into a TabItemViewModel that holds a title read from the context's
 * resources, the configuration's required flag, a page layout and an isFilled value of true. Each
 * of the ten supported SectionKey values picks its own string and layout. A null tabType, or any
 * other key, throws IllegalArgumentException with the same message. The class is open, so
 * subclasses can override createTab.
 */
package lt.telnolor.tasker.core.ui.tabs

import android.content.Context
import app.logging.Logger
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity
import lt.telnolor.tasker.demo.R

open class DefaultTabItemFactory(
    val context: Context,
    val logger: Logger
) : TabFactory {

    /**
     * Every supported branch dereferences isRequired with !!, so a configuration whose isRequired
     * is null throws NullPointerException.
     */
    override fun createTab(createFileTabConfig: TabConfigurationEntity): TabItemViewModel {
        // A missing tabType fails before any resource lookup, with the same message as an
        // unsupported key, so the two cases share one error text.
        val tabType = createFileTabConfig.tabType ?: throw IllegalArgumentException(
            "provided tabType does not have translation"
        )
        // Every branch passes true as isFilled, and since that property is a var the caller can
        // change it later.
        return when (tabType) {
            // For example, KEY_WORK with isRequired false gives a tab titled from act_works that
            // is not required and shows content_page_works.
            SectionKey.KEY_WORK -> TabItemViewModel(
                tabType,
                context.resources.getString(R.string.act_works),
                createFileTabConfig.isRequired!!,
                R.layout.content_page_works,
                true
            )
            SectionKey.KEY_MATERIAL -> TabItemViewModel(
                tabType,
                context.resources.getString(R.string.act_materials),
                createFileTabConfig.isRequired!!,
                R.layout.content_page_materials,
                true
            )
            SectionKey.KEY_ROUTE -> TabItemViewModel(
                tabType,
                context.resources.getString(R.string.act_route),
                createFileTabConfig.isRequired!!,
                R.layout.content_page_routes,
                true
            )
            SectionKey.KEY_INFO -> TabItemViewModel(
                tabType,
                context.resources.getString(R.string.act_info),
                createFileTabConfig.isRequired!!,
                R.layout.content_page_task_info,
                true
            )
            SectionKey.KEY_FILES -> TabItemViewModel(
                tabType,
                context.resources.getString(R.string.act_files),
                createFileTabConfig.isRequired!!,
                R.layout.content_page_file,
                true
            )
            // The evaluation key takes its title from the questionnaire string.
            SectionKey.KEY_EVAL -> TabItemViewModel(
                tabType,
                context.resources.getString(R.string.act_questionnaire),
                createFileTabConfig.isRequired!!,
                R.layout.content_page_evaluation,
                true
            )
            SectionKey.KEY_NOTE -> TabItemViewModel(
                tabType,
                context.resources.getString(R.string.act_notes),
                createFileTabConfig.isRequired!!,
                R.layout.content_page_remarks,
                true
            )
            SectionKey.KEY_OBJECT_HISTORY -> TabItemViewModel(
                tabType,
                context.resources.getString(R.string.act_object_history),
                createFileTabConfig.isRequired!!,
                R.layout.content_page_object_history,
                true
            )
            // Places take their title from the NFC places string and use the scan places layout.
            SectionKey.KEY_PLACES -> TabItemViewModel(
                tabType,
                context.resources.getString(R.string.act_nfc_places),
                createFileTabConfig.isRequired!!,
                R.layout.content_page_scan_places,
                true
            )
            SectionKey.KEY_EQUIPMENTS -> TabItemViewModel(
                tabType,
                context.resources.getString(R.string.act_equipments),
                createFileTabConfig.isRequired!!,
                R.layout.content_page_equipment,
                true
            )
            else -> throw IllegalArgumentException(
                "provided tabType does not have translation"
            )
        }
    }
}
