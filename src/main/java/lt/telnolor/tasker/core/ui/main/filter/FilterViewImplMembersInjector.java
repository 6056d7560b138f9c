/*
 * Sets the two injected fields of a FilterViewImpl, filterPresenter and analytics, from a
 * presenter provider and an action logger provider.
 */
package lt.telnolor.tasker.core.ui.main.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.analytics.actions.ActionLogger;

public final class FilterViewImplMembersInjector implements MembersInjector<FilterViewImpl> {
    private final Provider<FilterPresenter> presenter;

    private final Provider<ActionLogger> logger;

    public FilterViewImplMembersInjector(Provider<FilterPresenter> presenter, Provider<ActionLogger> logger) {
        this.presenter = presenter;
        this.logger = logger;
    }

    public static MembersInjector<FilterViewImpl> create(Provider<FilterPresenter> presenter, Provider<ActionLogger> logger) {
        return new FilterViewImplMembersInjector(presenter, logger);
    }

    /**
     * Writes the ActionLogger into the view's analytics field; it is static, so it can be called
     * without an injector instance.
     */
    public static void injectAnalytics(FilterViewImpl instance, ActionLogger logger) {
        instance.analytics = logger;
    }

    public static void injectPresenter(FilterViewImpl instance, FilterPresenter presenter) {
        instance.filterPresenter = presenter;
    }

    @Override
    public void injectMembers(FilterViewImpl instance) {
        // The presenter is assigned before analytics, and both providers are asked again on every
        // call.
        injectPresenter(instance, this.presenter.get());
        injectAnalytics(instance, this.logger.get());
    }
}
