/*
 * Repository for responsible persons that finds and counts them by name, lists them by guid and
 * looks one up by field values. It can also count them per task and turn a WhereClause filter into
 * info list items.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.ResponsiblePersonEntity
import lt.telnolor.tasker.core.ui.info.list.responsibleperson.ResponsiblePersonInfoItem
import lt.telnolor.tasker.core.utils.WhereClause

interface ResponsiblePersonRepository :
        BaseRepository<ResponsiblePersonEntity> {

    fun findAllByName(name: String): List<ResponsiblePersonEntity>

    fun findAllByGuid(guid: String): List<ResponsiblePersonEntity>

    fun countByName(name: String): Int

    /**
     * The returned WhereClause fits getInfoItems and findAllMatching, which both take that type.
     */
    fun buildFilter(guid: String, name: String): WhereClause

    fun findByFields(fieldValues: HashMap<String, Any>, customField: String?): ResponsiblePersonEntity?

    fun findIdByGuids(guid: String, ddd: Array<String>): Long?

    fun getInfoItems(where: WhereClause): List<ResponsiblePersonInfoItem>

    fun countByTask(guid: String): Long

}
