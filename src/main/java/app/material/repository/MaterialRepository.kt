/*
 * Material-specific name for EquipmentActionDao; it declares no members of its own.
 */
package app.material.repository

import lt.telnolor.tasker.core.repository.EquipmentActionDao

interface MaterialRepository : EquipmentActionDao
