/*
 * Holds one string constant used as a saved-value key.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

object ObjectDetailKeys {

    const val KEY_SAVED_VALUE = "KEY_SAVED_VALUE_ObjectDetailFragment"
}
