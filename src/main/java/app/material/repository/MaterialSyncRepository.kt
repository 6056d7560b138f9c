package app.material.repository

import lt.telnolor.tasker.core.data.repository.TaskRepository

/**
 * Adds no members; the material sync type for the task repository.
 */
interface MaterialSyncRepository : TaskRepository
