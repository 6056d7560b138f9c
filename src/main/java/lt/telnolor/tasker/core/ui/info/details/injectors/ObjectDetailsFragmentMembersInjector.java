/*
 * Fills an ObjectDetailsFragment with ten values taken from providers when injectMembers runs.
 * Logger and analytics go through BaseFragmentMembersInjector's static setters, and the other
 * eight go into fragment fields through the setters defined here. These eight include the hosting
 * InfoDetailsActivity, an ObjectDetailPresenter, and a FileAddController, ObjectFileDao and
 * SchedulerProvider. The presenter's factory also takes those last three types, and the fragment
 * and its presenter share an instance only if the respective providers return the same one.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.media.Md5Verifier;
import lt.telnolor.tasker.core.repository.ObjectFileDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseFragmentMembersInjector;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.info.details.InfoDetailsActivity;
import lt.telnolor.tasker.core.utils.files.FileAddController;

/**
 * Caches nothing between calls, so injecting a second fragment asks all ten providers again.
 */
public final class ObjectDetailsFragmentMembersInjector implements MembersInjector<ObjectDetailsFragment> {
    private final Provider<Logger> loggerProvider;
    private final Provider<ActionLogger> actionLoggerProvider;
    private final Provider<ObjectDetailPresenter> presenterProvider;
    private final Provider<SnackBarShower> snackBarShowerProvider;
    /**
     * Provides an Md5Verifier, which is stored in the fragment field md5Validator.
     */
    private final Provider<Md5Verifier> md5VerifierProvider;
    private final Provider<FileAddController> filesProvider;
    /**
     * Yields an ObjectFileDao, which lands in the field objectFileRepository.
     */
    private final Provider<ObjectFileDao> objectFileDaoProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    /**
     * Supplies the InfoDetailsActivity itself, so this provider must be able to return the
     * activity at the moment the fragment is injected.
     */
    private final Provider<InfoDetailsActivity> activityProvider;
    private final Provider<ClientConfiguration> configProvider;

    public ObjectDetailsFragmentMembersInjector(Provider<Logger> loggerProvider, Provider<ActionLogger> actionLoggerProvider, Provider<ObjectDetailPresenter> presenterProvider, Provider<SnackBarShower> snackBarShowerProvider, Provider<Md5Verifier> md5VerifierProvider, Provider<FileAddController> filesProvider, Provider<ObjectFileDao> objectFileDaoProvider, Provider<SchedulerProvider> schedulerProvider, Provider<InfoDetailsActivity> activityProvider, Provider<ClientConfiguration> configProvider) {
        this.loggerProvider = loggerProvider;
        this.actionLoggerProvider = actionLoggerProvider;
        this.presenterProvider = presenterProvider;
        this.snackBarShowerProvider = snackBarShowerProvider;
        this.md5VerifierProvider = md5VerifierProvider;
        this.filesProvider = filesProvider;
        this.objectFileDaoProvider = objectFileDaoProvider;
        this.schedulerProvider = schedulerProvider;
        this.activityProvider = activityProvider;
        this.configProvider = configProvider;
    }

    public static MembersInjector<ObjectDetailsFragment> create(Provider<Logger> loggerProvider, Provider<ActionLogger> actionLoggerProvider, Provider<ObjectDetailPresenter> presenterProvider, Provider<SnackBarShower> snackBarShowerProvider, Provider<Md5Verifier> md5VerifierProvider, Provider<FileAddController> filesProvider, Provider<ObjectFileDao> objectFileDaoProvider, Provider<SchedulerProvider> schedulerProvider, Provider<InfoDetailsActivity> activityProvider, Provider<ClientConfiguration> configProvider) {
        return new ObjectDetailsFragmentMembersInjector(loggerProvider, actionLoggerProvider, presenterProvider, snackBarShowerProvider, md5VerifierProvider, filesProvider, objectFileDaoProvider, schedulerProvider, activityProvider, configProvider);
    }

    public static void setConfig(ObjectDetailsFragment instance, ClientConfiguration config) {
        instance.config = config;
    }

    /**
     * Gives the fragment a direct reference to the activity, holding whatever the provider
     * returned, with no null check.
     */
    public static void setDetailsActivity(ObjectDetailsFragment instance, InfoDetailsActivity detailsActivity) {
        instance.detailsActivity = detailsActivity;
    }

    public static void setFileAddController(ObjectDetailsFragment instance, FileAddController fileAddController) {
        instance.fileAddController = fileAddController;
    }

    /**
     * The method and field say Validator while the parameter type is Md5Verifier. The assignment
     * keeps the field name as it is.
     */
    public static void setMd5Validator(ObjectDetailsFragment instance, Md5Verifier md5Validator) {
        instance.md5Validator = md5Validator;
    }

    public static void setObjectFileRepository(ObjectDetailsFragment instance, ObjectFileDao objectFileRepository) {
        instance.objectFileRepository = objectFileRepository;
    }

    public static void setPresenter(ObjectDetailsFragment instance, ObjectDetailPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setScheduler(ObjectDetailsFragment instance, SchedulerProvider scheduler) {
        instance.scheduler = scheduler;
    }

    public static void setSnackBarShower(ObjectDetailsFragment instance, SnackBarShower snackBarShower) {
        instance.snackBarShower = snackBarShower;
    }

    /**
     * Order is the two base values, then presenter, snackBarShower, md5Validator,
     * fileAddController, objectFileRepository, scheduler, detailsActivity and config. There are
     * ten lookups per call. A throw from activityProvider, the ninth, leaves the first eight
     * fields set and config unchanged.
     */
    @Override
    public void injectMembers(ObjectDetailsFragment instance) {
        BaseFragmentMembersInjector.setLogger(instance, loggerProvider.get());
        BaseFragmentMembersInjector.setAnalytics(instance, actionLoggerProvider.get());
        setPresenter(instance, presenterProvider.get());
        setSnackBarShower(instance, snackBarShowerProvider.get());
        setMd5Validator(instance, md5VerifierProvider.get());
        setFileAddController(instance, filesProvider.get());
        setObjectFileRepository(instance, objectFileDaoProvider.get());
        setScheduler(instance, schedulerProvider.get());
        setDetailsActivity(instance, activityProvider.get());
        setConfig(instance, configProvider.get());
    }
}
