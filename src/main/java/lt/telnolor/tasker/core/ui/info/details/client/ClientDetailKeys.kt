/*
 * Holds the string key under which a client detail value is saved.
 */
package lt.telnolor.tasker.core.ui.info.details.client

object ClientDetailKeys {
     const val KEY_SAVED_VALUE = "KEY_SAVED_VALUE_ClientDetailFragment"
}
