/*
 * Dagger factory for FilterSettings, whose only dependency is a Context resolved from its provider
 * each time get runs.
 */
package lt.telnolor.tasker.core.utils.factory;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Dagger factory that builds a new FilterSettings on every get(); nothing is cached, so each
 * injection point receives its own instance.
 */
public final class FilterSettingsFactory implements Factory<FilterSettings> {

    /**
     * Called on every get, never at construction.
     */
    private final Provider<Context> contextProvider;

    public FilterSettingsFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static FilterSettingsFactory create(Provider<Context> contextProvider) {
        return new FilterSettingsFactory(contextProvider);
    }

    /**
     * Builds from a Context already in hand, with no provider.
     */
    public static FilterSettings newInstance(Context context) {
        return new FilterSettings(context);
    }

    @Override
    public FilterSettings get() {
        // Calls the constructor directly, mirroring newInstance.
        return new FilterSettings(this.contextProvider.get());
    }
}
