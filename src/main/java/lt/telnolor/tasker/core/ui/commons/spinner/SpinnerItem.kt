/*
 * Supplies the text shown for an item, resolved through a Context.
 */
package lt.telnolor.tasker.core.ui.commons.spinner

import android.content.Context

interface SpinnerItem
{
	fun getDisplayName(context: Context): CharSequence
}
