/*
 * Material-specific name for TaskRepository; it declares no members of its own.
 */
package app.material.repository

import lt.telnolor.tasker.core.repository.TaskRepository

interface MaterialSyncRepository : TaskRepository
