/*
 * Exposes MaterialTypeDao through the shared ObservableDaoWrapper base and adds no members of its
 * own.
 */
package lt.telnolor.tasker.core.data.dao

import lt.telnolor.tasker.core.dao.MaterialTypeDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.MaterialTypeEntity

class MaterialTypeRepository(
    private val dao: MaterialTypeDao
) : ObservableDaoWrapper<MaterialTypeEntity>(dao),
    lt.telnolor.tasker.core.repository.MaterialTypeDao
