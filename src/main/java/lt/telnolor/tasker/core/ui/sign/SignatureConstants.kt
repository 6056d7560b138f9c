/*
 * Holds the single constant key string used for saved state in this package.
 */
package lt.telnolor.tasker.core.ui.sign

object SignatureConstants {
    const val SAVED_STATE_KEY = "KEY_SAVED_STATE"
}
