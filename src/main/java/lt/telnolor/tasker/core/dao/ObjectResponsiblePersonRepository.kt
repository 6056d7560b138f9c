/*
 * Repository for object responsible persons, with lookup by name and a list of all entries for a
 * guid. It also returns that guid's chips as a HashSet, so equal chip items appear once.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity
import lt.telnolor.tasker.core.ui.commons.elements.chips.persons.FragmentChipItem

interface ObjectResponsiblePersonRepository :
        BaseRepository<ObjectResponsiblePersonEntity> {

    fun findByName(name: String): ObjectResponsiblePersonEntity?
    fun getChips(guid: String): HashSet<FragmentChipItem>
    fun findAll(guid: String): List<ObjectResponsiblePersonEntity>
}
