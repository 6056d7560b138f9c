/*
 * Callback contract that receives a value of type T when something is clicked.
 */
package lt.telnolor.tasker.core.ui.commons

interface ClickListener<T> {
    fun onClick(viewModel: T)
}
