/*
 * Dagger members injector for the route list adapter: it takes a SettingsSingleton from its
 * provider each time injectMembers runs and assigns it to the adapter's unitSettings field, which
 * the adapter needs for formatting distances.
 */
package lt.telnolor.tasker.core.routeplan;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class RouteAdapterMembersInjector implements MembersInjector<RouteListFragment.RouteAdapter> {
	 private final Provider<SettingsSingleton> provider;

	public RouteAdapterMembersInjector(Provider<SettingsSingleton> provider) {
		this.provider = provider;
	}

	public static MembersInjector<RouteListFragment.RouteAdapter> create(Provider<SettingsSingleton> unitSettings) {
		return new RouteAdapterMembersInjector(unitSettings);
	}

	/**
	 * Static form of the assignment, usable without a provider when the settings object is already
	 * at hand.
	 */
	public static void injectUnitSettings(RouteListFragment.RouteAdapter instance, SettingsSingleton unitSettings) {
		instance.unitSettings = unitSettings;
	}

	@Override
	public void injectMembers(RouteListFragment.RouteAdapter instance) {
		injectUnitSettings(instance, provider.get());
	}
}
