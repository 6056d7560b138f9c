/*
 * Holds a compile-time constant string used as a saved-value key.
 */
package app.di.component2

object EquipmentDetailsKeys {
  const val savedValueKey = "KEY_SAVED_VALUE_EquipmentDetailsFragment"
}
