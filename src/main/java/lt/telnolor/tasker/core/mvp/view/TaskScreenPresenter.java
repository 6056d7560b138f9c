/*
 * Contract, declared as an MvpView, that combines display commands for a task screen (loading,
 * progress, save error, the task and its title) with getters for the values being edited and
 * callbacks for save and cancel.
 */
package lt.telnolor.tasker.core.mvp.view;

import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.core.OwnerEntity;

import org.threeten.bp.OffsetDateTime;
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView;

public interface TaskScreenPresenter extends BaseView.MvpView {

    void hideContent();
    void showLoading();
    void hideProgress();
    void showSaveError();
    void showTask(TaskEntity task);
    void showTitle(String title);
    String getTaskGuid();
    String getGuid();
    String getNote();
    void setTaskName(String name);
    OffsetDateTime getStartDate();
    OffsetDateTime getEndDate();
    String getTitle();
    String getTaskTypeGuid();
    String getOwnerName();
    void onSaveClicked();
    void onCancelClicked();
    void setOwner(OwnerEntity owner);
}
