/*
 * Exposes TaskDao under the task repository package and adds no members.
 */
package app.task.repository

import lt.telnolor.tasker.core.dao.TaskDao

interface  MaterialBase : TaskDao {
}
