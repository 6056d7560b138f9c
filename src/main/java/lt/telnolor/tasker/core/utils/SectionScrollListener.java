/*
 * A scroll listener that tells an IndexableListView which section sits in the middle of the
 * visible rows. After the first touch scroll, each scroll event takes the middle position and asks
 * the adapter for its column name. If the listener was built with a column name instead of an
 * adapter, it reads the first two characters of that column from the cursor given to setCursor.
 */
package lt.telnolor.tasker.core.utils;

import android.database.Cursor;
import android.widget.AbsListView;

import lt.telnolor.tasker.core.adapters.ColumnBindingCursorAdapter;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.core.widgets.IndexableListView;

/**
 *
 * An {@link android.widget.AbsListView.OnScrollListener} which updates the index of an
 * {@link lt.telnolor.tasker.core.widgets.IndexableListView}
 * along with the scrolling of the list
 */
public class SectionScrollListener implements AbsListView.OnScrollListener 
{

    private static final String TAG = SectionScrollListener.class.getSimpleName();
    private Cursor cursor;

    private String columnName;
	/**
	 * Set on the first touch scroll and never cleared, so scrolling done by code before the user
	 * touches the list leaves the index unchanged.
	 */
	private boolean scrollStarted = false;

    private ColumnBindingCursorAdapter adapter;

    public SectionScrollListener(ColumnBindingCursorAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Moves the cursor that is passed in. Returns null for an empty cursor or a null value, and
     * also on an error recorded through TaskLog, such as a value shorter than two characters.
     */
    private String sectionAt(int index) {
		String section = null;
		
		if (cursor != null && cursor.moveToFirst()) {
			cursor.moveToPosition(index);
			try {
				String name = cursor.getString(cursor.getColumnIndex(columnName));
				if (name == null) return null;
				section = name.substring(0, 2);

			} catch (IllegalArgumentException e) {
				TaskLog.recordException(e);
			} catch (StringIndexOutOfBoundsException e) {
				TaskLog.recordException(e);
			}
		}
		return section;
	}
	
	public void setCursor(Cursor c) {
		cursor = c;
	}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// There is nothing to index when every item fits on screen.
		if (totalItemCount <= visibleItemCount) {
			return;
		}
		
		String section = null;

		// For example, with the first visible item at 10 and 7 items visible, the middle position
		// is 13.
		int middle = (firstVisibleItem + (visibleItemCount / 2));

		if (scrollStarted) {
            // The adapter takes precedence over the cursor when both are set.
            if (adapter != null) {
                section = adapter.getColumnName(middle);
            } else if (cursor != null) {
                section = sectionAt(middle);
            }
		}
		if (section != null && view instanceof IndexableListView) {
			((IndexableListView) view).setCurrentIndex(section);
		}
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			scrollStarted = true;
		}
    }

    public SectionScrollListener(String columnName) {
        this.columnName = columnName;
    }

}
