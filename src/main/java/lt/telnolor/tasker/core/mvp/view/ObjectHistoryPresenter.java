/*
 * Adds no members; it is TaskScreenPresenter under its own name.
 */
package lt.telnolor.tasker.core.mvp.view;

public interface ObjectHistoryPresenter extends TaskScreenPresenter {
}
