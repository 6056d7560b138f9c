/*
 * Declares generic observable data access for office entities, adding no extra methods.
 */
package lt.telnolor.tasker.core.repository

import lt.telnolor.tasker.core.models.core.OfficeEntity

interface OfficeDao: GenericObservableDao<OfficeEntity>
