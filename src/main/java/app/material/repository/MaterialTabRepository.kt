/*
 * Material-specific name for EquipmentDao; it declares no members of its own.
 */
package app.material.repository

import lt.telnolor.tasker.core.repository.EquipmentDao

interface MaterialTabRepository : EquipmentDao
