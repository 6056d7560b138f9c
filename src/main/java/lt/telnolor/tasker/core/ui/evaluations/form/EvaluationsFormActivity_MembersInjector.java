/*
 * Fills the dependencies of an EvaluationsFormActivity: seven providers are captured at
 * construction, and each injectMembers call takes one value from every provider and assigns it to
 * the activity. Six of the values go to base-class fields through BaseActivityMembersInjector's
 * static setters. The seventh, an EvaluationFormPresenter, is written directly to the activity's
 * presenter field by setPresenter. Nothing is cached between calls, so each injection gets
 * whatever the providers return at that moment.
 */
package lt.telnolor.tasker.core.ui.evaluations.form;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class EvaluationsFormActivity_MembersInjector implements MembersInjector<EvaluationsFormActivity> {
    /**
     * The field names do not describe what each provider supplies; go by the type parameter, as
     * injectMembers does when it picks the matching setter (apiProvider feeds setLogger,
     * repositoryProvider feeds setAnalytics).
     */
    private final Provider<Logger> apiProvider;

    private final Provider<ActionLogger> repositoryProvider;

    private final Provider<EventBus> syncProvider;

    private final Provider<SchedulerProvider> settingsProvider;

    private final Provider<SettingsSingleton> analyticsProvider;

    private final Provider<MemoryStore> applicationProvider;

    private final Provider<EvaluationFormPresenter> formProvider;

    public EvaluationsFormActivity_MembersInjector(Provider<Logger> apiProvider, Provider<ActionLogger> repositoryProvider, Provider<EventBus> syncProvider, Provider<SchedulerProvider> settingsProvider, Provider<SettingsSingleton> analyticsProvider, Provider<MemoryStore> applicationProvider, Provider<EvaluationFormPresenter> formProvider) {
        this.apiProvider = apiProvider;
        this.repositoryProvider = repositoryProvider;
        this.syncProvider = syncProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.applicationProvider = applicationProvider;
        this.formProvider = formProvider;
    }

    /**
     * Static equivalent of the constructor; it forwards the seven providers in the same order.
     */
    public static MembersInjector<EvaluationsFormActivity> create(Provider<Logger> apiProvider, Provider<ActionLogger> repositoryProvider, Provider<EventBus> syncProvider, Provider<SchedulerProvider> settingsProvider, Provider<SettingsSingleton> analyticsProvider, Provider<MemoryStore> applicationProvider, Provider<EvaluationFormPresenter> formProvider) {
        return new EvaluationsFormActivity_MembersInjector(apiProvider, repositoryProvider, syncProvider, settingsProvider, analyticsProvider, applicationProvider, formProvider);
    }

    /**
     * The base members are set through BaseActivityMembersInjector's static setters, so the
     * activity's fields and the base class's fields stay assigned in one place.
     */
    @Override
    public void injectMembers(EvaluationsFormActivity instance) {
        BaseActivityMembersInjector.setLogger(instance, apiProvider.get());
        BaseActivityMembersInjector.setAnalytics(instance, repositoryProvider.get());
        BaseActivityMembersInjector.setEventBusRx2(instance, syncProvider.get());
        BaseActivityMembersInjector.setSchedulerProvider(instance, settingsProvider.get());
        BaseActivityMembersInjector.setCoreSettings(instance, analyticsProvider.get());
        BaseActivityMembersInjector.setMemoryStore(instance, applicationProvider.get());
        // Assigned after the six base-class values, so when presenter is set the base fields
        // already hold their injected values.
        setPresenter(instance, formProvider.get());
    }

    /**
     * Callable without an injector instance; it is a plain field write with no null check, so a
     * null presenter is stored as is.
     */
    public static void setPresenter(EvaluationsFormActivity instance, EvaluationFormPresenter formPresenter) {
        instance.presenter = formPresenter;
    }
}
