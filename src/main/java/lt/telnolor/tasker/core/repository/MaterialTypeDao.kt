/*
 * Gives material type entities the GenericObservableDao contract with nothing added.
 */
package lt.telnolor.tasker.core.repository

import lt.telnolor.tasker.core.models.MaterialTypeEntity

interface MaterialTypeDao : GenericObservableDao<MaterialTypeEntity>
