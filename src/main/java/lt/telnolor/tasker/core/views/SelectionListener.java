package lt.telnolor.tasker.core.views;

import o.a.a.b.d;

/**
 * Callback for a single picked item from a selection view.
 */
public interface SelectionListener {
  void onItemSelected(d item);
}
