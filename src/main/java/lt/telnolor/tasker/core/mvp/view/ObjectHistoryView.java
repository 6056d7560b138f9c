/*
 * Contract for a history screen. The presenter pushes a list, an empty state, an error or a
 * loading state to it, and reads refresh requests from refreshEvents.
 */
package lt.telnolor.tasker.core.mvp.view;

import io.reactivex.Observable;
import java.util.List;

import lt.telnolor.tasker.core.objecthistory.ObjectHistoryEntity;
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView;

public interface ObjectHistoryView extends BaseView.MvpView {
    void showHistory(List<ObjectHistoryEntity> entityList);

    void showEmptyState();

    void showError();

    void showLoading();

    Observable<Object> refreshEvents();
}
