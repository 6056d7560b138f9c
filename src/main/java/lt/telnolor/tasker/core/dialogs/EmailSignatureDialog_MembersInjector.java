package lt.telnolor.tasker.core.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

import app.logging.Logger;
import app.task.repository.MaterialBase;

/**
 * Sets the injected fields of EmailSignatureDialog: the six base fields, then the sync bus and the
 * upload translator.
 */
public final class EmailSignatureDialog_MembersInjector implements MembersInjector<EmailSignatureDialog> {

    /**
     * Provider names do not match the types they supply; the order of the parameters is what
     * matters.
     */
    public EmailSignatureDialog_MembersInjector(Provider<EventLogger> cacheProvider,
                                          Provider<MaterialBase> apiProvider,
                                          Provider<ScreenLogger> dataSourceProvider,
                                          Provider<Logger> restClientProvider,
                                          Provider<DelegatingLogger> analyticsProvider,
                                          Provider<SettingsSingleton> appProvider,
                                          Provider<lt.telnolor.sync_abs.job.events.EventBus> syncServiceProvider,
                                          Provider<TaskerDeletableUploadTranslator> syncBusProvider) {
        this.cacheProvider = cacheProvider;
        this.apiProvider = apiProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.restClientProvider = restClientProvider;
        this.analyticsProvider = analyticsProvider;
        this.appProvider = appProvider;
        this.syncServiceProvider = syncServiceProvider;
        this.syncBusProvider = syncBusProvider;
    }

    public static MembersInjector<EmailSignatureDialog> create(Provider<EventLogger> cacheProvider,
                                                                 Provider<MaterialBase> apiProvider,
                                                                 Provider<ScreenLogger> dataSourceProvider,
                                                                 Provider<Logger> restClientProvider,
                                                                 Provider<DelegatingLogger> analyticsProvider,
                                                                 Provider<SettingsSingleton> appProvider,
                                                                 Provider<lt.telnolor.sync_abs.job.events.EventBus> syncServiceProvider,
                                                                 Provider<TaskerDeletableUploadTranslator> syncBusProvider) {
        return new EmailSignatureDialog_MembersInjector(cacheProvider, apiProvider, dataSourceProvider, restClientProvider, analyticsProvider, appProvider, syncServiceProvider, syncBusProvider);
    }

    @Override
    public void injectMembers(EmailSignatureDialog instance) {

        // Base class members are filled before the fields of this class.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, cacheProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, apiProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, dataSourceProvider.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, restClientProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, analyticsProvider.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, appProvider.get());

        // The lt.telnolor.sync_abs EventBus goes into the field named bus.
        injectBus(instance, syncServiceProvider.get());
        // The TaskerDeletableUploadTranslator goes into the field named eventBus, not the bus.
        injectEventBus(instance, syncBusProvider.get());
    }

    private final Provider<EventLogger> cacheProvider;
    private final Provider<MaterialBase> apiProvider;
    private final Provider<ScreenLogger> dataSourceProvider;
    private final Provider<Logger> restClientProvider;
    private final Provider<DelegatingLogger> analyticsProvider;
    private final Provider<SettingsSingleton> appProvider;
    private final Provider<lt.telnolor.sync_abs.job.events.EventBus> syncServiceProvider;
    private final Provider<TaskerDeletableUploadTranslator> syncBusProvider;

    /**
     * Static so it can be called without an instance of this injector.
     */
    public static void injectBus(EmailSignatureDialog instance, lt.telnolor.sync_abs.job.events.EventBus syncService) {
        instance.bus = syncService;
    }

    public static void injectEventBus(EmailSignatureDialog instance, TaskerDeletableUploadTranslator eventBus) {
        instance.eventBus = eventBus;
    }
}
