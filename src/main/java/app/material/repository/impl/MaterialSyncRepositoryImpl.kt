/*
 * Meets MaterialSyncRepository by extending the core TaskRepository class with a MaterialBase DAO
 * and a SchedulerProvider. It adds no members, although it also keeps both values as private
 * properties.
 */
package app.material.repository.impl

import app.material.repository.MaterialSyncRepository
import app.task.repository.MaterialBase as MaterialSyncDao
import lt.telnolor.tasker.core.data.dao.TaskRepository as TaskRepositoryImpl
import lt.telnolor.tasker.core.scheduling.SchedulerProvider

class MaterialSyncRepositoryImpl(
    private val dao: MaterialSyncDao,
    private val schedulerProvider: SchedulerProvider
) : TaskRepositoryImpl(dao, schedulerProvider), MaterialSyncRepository
