package lt.telnolor.tasker.core.ui.commons.mvp;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view and the subscriptions made for it. Setting a view calls
 * onViewAttached; setting null calls onViewDetached, which disposes what was collected in
 * disposables.
 */
public abstract class BasePresenter<V> implements BaseView<V> {

    protected V view;

    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setView(V view) {
        // Detach fires only on a change from a view to null, so setting null twice clears once.
        if (this.view != null && view == null) {
            this.view = null;
            onViewDetached();
        } else {
            // Setting a new view over an old one does not call onViewDetached, so the collected
            // subscriptions stay.
            this.view = view;
            if (view != null) {
                onViewAttached();
            }
        }
    }

    public V getView() {
        return view;
    }

    public CompositeDisposable disposables() {
        return disposables;
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    protected void onViewAttached() {
    }

    protected void onViewDetached() {
        // clear() disposes the subscriptions but leaves the container usable for the next attach.
        disposables.clear();
    }

    public void onDestroy() {
        disposables.clear();
    }
}
