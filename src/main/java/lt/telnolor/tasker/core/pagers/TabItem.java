/*
 * Describes one tab: icon and title resources, id, index, display title, active state and
 * validity.
 */
package lt.telnolor.tasker.core.pagers;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface TabItem {
	@DrawableRes
	int getIconResId();

	int getTabId();

	@StringRes
	int getTitleResId();

	int getIndex();

	String getTitle();

	void setActive(boolean active);

	boolean isValid();
}
