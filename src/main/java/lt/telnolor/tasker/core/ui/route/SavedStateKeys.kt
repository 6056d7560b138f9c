/*
 * Shares one constant key string for the saved state model.
 */
package lt.telnolor.tasker.core.ui.route

object SavedStateKeys {
    const val savedStateKey = "key_saved_state_model"
}
