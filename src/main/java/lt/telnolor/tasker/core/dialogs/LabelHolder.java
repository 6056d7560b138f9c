/*
 * Plain holder with one public, mutable TextView field for a label.
 */
package lt.telnolor.tasker.core.dialogs;

import android.widget.TextView;

class LabelHolder {
	public TextView textView;
}
