package lt.telnolor.tasker.core.lookup.dialog;

import javax.inject.Provider;

import app.task.repository.MaterialBase;
import app.logging.Logger;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Fills LookupListDialog's fields. The base-class fields are set first, then the dialog's own two.
 */
public final class LookupListDialogMembersInjector implements MembersInjector<LookupListDialog> {
	private final Provider<EventLogger> prefsProvider;
	private final Provider<MaterialBase> daoProvider;
	private final Provider<ScreenLogger> timerProvider;
	private final Provider<Logger> lookupDataProvider;
	private final Provider<DelegatingLogger> clockProvider;
	private final Provider<SettingsSingleton> logProvider;
	private final Provider<ClientConfiguration> dbHelperProvider;

	public LookupListDialogMembersInjector (Provider<EventLogger> prefsProvider, Provider<MaterialBase> daoProvider,
																					Provider<ScreenLogger> timerProvider, Provider<Logger> lookupDataProvider,
																					Provider<DelegatingLogger> clockProvider, Provider<SettingsSingleton> logProvider,Provider<ClientConfiguration> dbHelperProvider) {
    this.prefsProvider = prefsProvider;
    this.daoProvider = daoProvider;
    this.timerProvider = timerProvider;
    this.lookupDataProvider = lookupDataProvider;
    this.clockProvider = clockProvider;
    this.logProvider = logProvider;
    this.dbHelperProvider = dbHelperProvider;
	}
	public static MembersInjector<LookupListDialog> create(Provider<EventLogger> prefsProvider, Provider<MaterialBase> daoProvider,
                                                         	Provider<ScreenLogger> timerProvider, Provider<Logger> lookupDataProvider,
                                                         	Provider<DelegatingLogger> clockProvider, Provider<SettingsSingleton> logProvider,Provider<ClientConfiguration> dbHelperProvider) {
		return new LookupListDialogMembersInjector (prefsProvider, daoProvider,
		timerProvider, lookupDataProvider,
		clockProvider, logProvider ,dbHelperProvider);
	}

	public static void injectDatabase(LookupListDialog instance, ClientConfiguration dbHelper) {
    instance.database = dbHelper;
  }

	public static void injectDataStore(LookupListDialog instance, Logger datastore) {
    instance.dataStore = datastore;
  }

	@Override
  public void injectMembers(LookupListDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics( instance, prefsProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository( instance, daoProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker( instance, timerProvider.get());
    // The Logger provider feeds two fields: the base class prefs field and this dialog's dataStore
    // field. Each gets its own get() call, so whether the two share one instance depends on the
    // provider's scope.
    BaseDialogFragment_MembersInjector.injectPrefs( instance, lookupDataProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper( instance, clockProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper( instance, logProvider.get());
    injectDataStore( instance, lookupDataProvider.get());
    // Sets the configuration that onActivityCreated hands to LookupFieldAdapter, so it must be set
    // before that callback runs.
    injectDatabase( instance, dbHelperProvider.get());
  }
}
