/*
 * No-op SearchView listener; returning false leaves both submit and text changes to the
 * SearchView's default handling.
 */
package lt.telnolor.tasker.core.ui.commons

import androidx.appcompat.widget.SearchView

class EmptyQueryTextListener : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean = false
    override fun onQueryTextChange(newText: String): Boolean = false
}
