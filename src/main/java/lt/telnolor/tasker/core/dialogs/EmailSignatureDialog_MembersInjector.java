/*
 * Fills the injected fields of an EmailSignatureDialog through Dagger's MembersInjector contract.
 * Eight providers are captured once, either by the constructor or by create. Each injectMembers
 * call then takes one value from every provider. The first six values go to BaseDialogFragment's
 * static injectors and the last two go to this class's own static setters. The providers are the
 * only state kept, so injecting the same dialog again calls every get() anew and writes the
 * results over the same eight fields.
 */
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
     * The order of the parameters is what matters.
     */
    public EmailSignatureDialog_MembersInjector(Provider<EventLogger> eventLoggerProvider,
                                          Provider<MaterialBase> taskDaoProvider,
                                          Provider<ScreenLogger> screenLoggerProvider,
                                          Provider<Logger> loggerProvider,
                                          Provider<DelegatingLogger> delegatingLoggerProvider,
                                          Provider<SettingsSingleton> settingsSingletonProvider,
                                          Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider,
                                          Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider) {
        // Each provider is only stored here; nothing is fetched yet, so a provider whose get()
        // throws only surfaces that failure once injectMembers runs.
        this.eventLoggerProvider = eventLoggerProvider;
        this.taskDaoProvider = taskDaoProvider;
        this.screenLoggerProvider = screenLoggerProvider;
        this.loggerProvider = loggerProvider;
        this.delegatingLoggerProvider = delegatingLoggerProvider;
        this.settingsSingletonProvider = settingsSingletonProvider;
        this.eventBusProvider = eventBusProvider;
        this.uploadTranslatorProvider = uploadTranslatorProvider;
    }

    /**
     * Forwards all eight providers unchanged to the constructor and returns the result typed as
     * MembersInjector. Callers therefore never need to name this class.
     */
    public static MembersInjector<EmailSignatureDialog> create(Provider<EventLogger> eventLoggerProvider,
                                                                 Provider<MaterialBase> taskDaoProvider,
                                                                 Provider<ScreenLogger> screenLoggerProvider,
                                                                 Provider<Logger> loggerProvider,
                                                                 Provider<DelegatingLogger> delegatingLoggerProvider,
                                                                 Provider<SettingsSingleton> settingsSingletonProvider,
                                                                 Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider,
                                                                 Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider) {
        return new EmailSignatureDialog_MembersInjector(eventLoggerProvider, taskDaoProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, settingsSingletonProvider, eventBusProvider, uploadTranslatorProvider);
    }

    /**
     * Works on a dialog that already exists and returns nothing. The get() calls run in the same
     * order as the constructor parameters, so a throw from one provider leaves the fields written
     * before it set and the later ones untouched.
     */
    @Override
    public void injectMembers(EmailSignatureDialog instance) {

        // Base class members are filled before the fields of this class.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskDaoProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
        // injectPrefs is handed the app.logging.Logger from loggerProvider, and injectOtherHelper
        // gets the SettingsSingleton. The parameter types of those base injectors, not their
        // names, decide which value each one accepts.
        BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsSingletonProvider.get());

        // The lt.telnolor.sync_abs EventBus goes into the field named bus.
        injectBus(instance, eventBusProvider.get());
        // The TaskerDeletableUploadTranslator goes into the field named eventBus, not the bus.
        injectEventBus(instance, uploadTranslatorProvider.get());
    }

    /**
     * These providers are held for the injector's whole lifetime and never reassigned;
     * injectMembers calls get() on each once per injection.
     */
    private final Provider<EventLogger> eventLoggerProvider;
    private final Provider<MaterialBase> taskDaoProvider;
    private final Provider<ScreenLogger> screenLoggerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<DelegatingLogger> delegatingLoggerProvider;
    private final Provider<SettingsSingleton> settingsSingletonProvider;
    private final Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider;
    private final Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider;

    /**
     * Static so it can be called without an instance of this injector.
     */
    public static void injectBus(EmailSignatureDialog instance, lt.telnolor.sync_abs.job.events.EventBus syncService) {
        // A plain field assignment with no null check, so a null from eventBusProvider is stored
        // as it is.
        instance.bus = syncService;
    }

    public static void injectEventBus(EmailSignatureDialog instance, TaskerDeletableUploadTranslator eventBus) {
        // The parameter name eventBus matches the target field, not its type: the value is a
        // TaskerDeletableUploadTranslator.
        instance.eventBus = eventBus;
    }
}
