/*
 * Fills a MaterialActivity with its dependencies. Six shared activity fields are set through the
 * static setters of BaseActivityMembersInjector, and the activity's own MaterialPresenter is
 * assigned last. Seven providers are kept from construction, and each injectMembers call reads
 * every one of them once.
 */
package lt.telnolor.tasker.core.ui.materials;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.logging.Logger;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injects the base-class fields through BaseActivityMembersInjector, then the activity's own
 * presenter.
 */
public final class MaterialActivityMembersInjector implements MembersInjector<MaterialActivity> {
    /**
     * The provider fields pair by type, not by name: navigator holds the Logger, logger the
     * ActionLogger, syncManager the EventBus, settings the SchedulerProvider, appUtils the
     * SettingsSingleton and application the MemoryStore.
     */
    private final Provider<Logger> navigator;

    private final Provider<ActionLogger> logger;

    private final Provider<EventBus> syncManager;

    private final Provider<SchedulerProvider> settings;

    private final Provider<SettingsSingleton> appUtils;

    private final Provider<MemoryStore> application;

    private final Provider<MaterialPresenter> presenter;

    /**
     * The seven providers are taken by position, so callers must pass them in the same order as
     * the fields.
     */
    public MaterialActivityMembersInjector(Provider<Logger> navigator, Provider<ActionLogger> logger, Provider<EventBus> syncManager, Provider<SchedulerProvider> settings, Provider<SettingsSingleton> appUtils, Provider<MemoryStore> application, Provider<MaterialPresenter> presenter) {
        this.navigator = navigator;
        this.logger = logger;
        this.syncManager = syncManager;
        this.settings = settings;
        this.appUtils = appUtils;
        this.application = application;
        this.presenter = presenter;
    }

    public static MembersInjector<MaterialActivity> create(Provider<Logger> navigator, Provider<ActionLogger> logger, Provider<EventBus> syncManager, Provider<SchedulerProvider> settings, Provider<SettingsSingleton> appUtils, Provider<MemoryStore> application, Provider<MaterialPresenter> presenter) {
        return new MaterialActivityMembersInjector(navigator, logger, syncManager, settings, appUtils, application, presenter);
    }

    /**
     * Sets only the presenter and leaves the base fields untouched, so it can be used on its own.
     */
    public static void injectPresenter(MaterialActivity instance, MaterialPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Base fields are set before the presenter, so they are already there when the presenter is
     * assigned. Each setter takes the value of its field (setAnalytics takes the
     * ActionLogger, setCoreSettings the SettingsSingleton); keep each pairing as it is.
     */
    @Override
    public void injectMembers(MaterialActivity instance) {
        // The Logger from navigator goes to setLogger, and the ActionLogger from logger goes to
        // setAnalytics on the next line.
        BaseActivityMembersInjector.setLogger(instance, this.navigator.get());
        BaseActivityMembersInjector.setAnalytics(instance, this.logger.get());
        BaseActivityMembersInjector.setEventBusRx2(instance, this.syncManager.get());
        BaseActivityMembersInjector.setSchedulerProvider(instance, this.settings.get());
        BaseActivityMembersInjector.setCoreSettings(instance, this.appUtils.get());
        BaseActivityMembersInjector.setMemoryStore(instance, this.application.get());
        injectPresenter(instance, this.presenter.get());
    }
}
