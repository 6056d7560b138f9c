/*
 * Adds loading history for a given code to BaseView for ObjectHistoryView.
 */
package lt.telnolor.tasker.core.history;

import lt.telnolor.tasker.core.mvp.view.ObjectHistoryView;
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView;

@Deprecated
public interface HistoryPresenter extends BaseView<ObjectHistoryView> {

    void loadHistory(String code);
}
