/*
 * Loads the tab configurations that apply to a task type, using one shared selection and timing
 * each load. The selection combines the inherited not-deleted filter, a status filter and the task
 * type guid. The lookup logs how long the provider query took.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.TabConfigurationDao
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.utils.WhereClause.and
import lt.telnolor.tasker.core.utils.WhereClause.equalTo
import lt.telnolor.tasker.core.utils.WhereClause.inList

class TabConfigurationRepository(
    logger: Logger,
    contentResolver: ContentResolver,
    handler: Handler
) : BaseRepository<TabConfigurationEntity>(
    logger,
    TabConfigurationEntity::class.java,
    contentResolver,
    handler
), TabConfigurationDao {

    /**
     * Computed on first use from the class's simple name and used as the log tag.
     */
    private val TAG by lazy { TabConfigurationRepository::class.java.simpleName }

    private fun buildTabSelection(taskTypeGuid: String): WhereClause =
        and(
            notDeletedSelection, // Visiškai nerodomos su deleted = 1
            // statuses "not required" and "required"
            inList("status", arrayOf("0", "2")),
            equalTo("taskTypeGuid", taskTypeGuid),
        )

    /**
     * Returns an empty list when the query result is null.
     */
    override fun findAllByOffice(taskTypeGuid: String): List<TabConfigurationEntity> {
        val startMillis = System.currentTimeMillis()
        // The debug line sits in finally, so the elapsed milliseconds are logged whether the query
        // returns or throws.
        try {
            return UriQueryBuilder.FACTORY.fromEntity(TabConfigurationEntity::class.java)
                .where(buildTabSelection(taskTypeGuid))
                .query(resolver, listReader) ?: listOf()
        } finally {
            logger.debug(
                TAG,
                "${entityClass.name} getTabConfigByTaskTypeAndNotVisible: ${System.currentTimeMillis() - startMillis} ms"
            )
        }
    }

    companion object
}
