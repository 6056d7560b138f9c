/*
 * Fills a LookupListDialog's injected fields from seven providers. injectMembers first sets the
 * base-class fields through BaseDialogFragment_MembersInjector, then this class's two fields.
 * loggerProvider feeds both injectPrefs and injectDataStore, and its get() is called once for
 * each. create is a static factory that just calls the constructor with the same seven providers.
 */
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

public final class LookupListDialogMembersInjector implements MembersInjector<LookupListDialog> {
	private final Provider<EventLogger> eventLoggerProvider;
	private final Provider<MaterialBase> daoProvider;
	private final Provider<ScreenLogger> screenLoggerProvider;
	private final Provider<Logger> loggerProvider;
	private final Provider<DelegatingLogger> delegatingLoggerProvider;
	private final Provider<SettingsSingleton> settingsProvider;
	private final Provider<ClientConfiguration> clientConfigurationProvider;

	public LookupListDialogMembersInjector (Provider<EventLogger> eventLoggerProvider, Provider<MaterialBase> daoProvider,
																					Provider<ScreenLogger> screenLoggerProvider, Provider<Logger> loggerProvider,
																					Provider<DelegatingLogger> delegatingLoggerProvider, Provider<SettingsSingleton> settingsProvider,Provider<ClientConfiguration> clientConfigurationProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.daoProvider = daoProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.settingsProvider = settingsProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
	}
	public static MembersInjector<LookupListDialog> create(Provider<EventLogger> eventLoggerProvider, Provider<MaterialBase> daoProvider,
                                                         	Provider<ScreenLogger> screenLoggerProvider, Provider<Logger> loggerProvider,
                                                         	Provider<DelegatingLogger> delegatingLoggerProvider, Provider<SettingsSingleton> settingsProvider,Provider<ClientConfiguration> clientConfigurationProvider) {
		return new LookupListDialogMembersInjector (eventLoggerProvider, daoProvider,
		screenLoggerProvider, loggerProvider,
		delegatingLoggerProvider, settingsProvider ,clientConfigurationProvider);
	}

	/**
	 * These static setters write the package-visible fields directly, so this class must stay in
	 * the dialog's package.
	 */
	public static void injectDatabase(LookupListDialog instance, ClientConfiguration clientConfiguration) {
    instance.database = clientConfiguration;
  }

	public static void injectDataStore(LookupListDialog instance, Logger logger) {
    instance.dataStore = logger;
  }

	@Override
  public void injectMembers(LookupListDialog instance) {
    // Each provider's get() is called at injection time, one call per field, in this order: base
    // fields first, then dataStore and database.
    BaseDialogFragment_MembersInjector.injectAnalytics( instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository( instance, daoProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker( instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs( instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper( instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper( instance, settingsProvider.get());
    injectDataStore( instance, loggerProvider.get());
    injectDatabase( instance, clientConfigurationProvider.get());
  }
}
