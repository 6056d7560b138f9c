/*
 * Adapts the office repository to OfficeDao only by inheriting ObservableDaoWrapper over it, and
 * adds no members of its own.
 */
package lt.telnolor.tasker.core.data.repository.impl

import lt.telnolor.tasker.core.dao.OfficeRepository
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.OfficeDao
import lt.telnolor.tasker.core.models.core.OfficeEntity

class OfficeDaoImpl(private val dao: OfficeRepository) : ObservableDaoWrapper<OfficeEntity>(dao),
        OfficeDao
