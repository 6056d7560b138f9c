/*
 * Holds one form's guid and title, with a mutable filled flag.
 */
package lt.telnolor.tasker.core.ui.evaluations.add

data class FormViewModel(
    val guid: String,
    val title: String,
    var filled: Boolean = false
)
