package lt.telnolor.tasker.client.ui.task_content.equipment;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.j.a.config.ConfigMembersInjector;

/**
 * Injects EquipmentListView2; the SnackBarShower is handed to ConfigMembersInjector rather than
 * stored by this class.
 */
public final class PlacesFragment_MembersInjector implements MembersInjector<EquipmentListView2> {
    private final Provider<SnackBarShower> snackBarShower;
    private final Provider<TaskContentActivity> activity;
    private final Provider<EquipmentPresenter> presenter;
    private final Provider<Logger> logger;

    public PlacesFragment_MembersInjector(Provider<SnackBarShower> snackBarShower, Provider<TaskContentActivity> activity,
                                          Provider<EquipmentPresenter> presenter, Provider<Logger> logger) {
        this.snackBarShower = snackBarShower;
        this.activity = activity;
        this.presenter = presenter;
        this.logger = logger;
    }

    public static MembersInjector<EquipmentListView2> create(Provider<SnackBarShower> snackBarShower, Provider<TaskContentActivity> activity,
                                                             Provider<EquipmentPresenter> presenter, Provider<Logger> logger) {
        return new PlacesFragment_MembersInjector(snackBarShower, activity, presenter, logger);
    }

    public static void injectActivity(EquipmentListView2 instance, TaskContentActivity activity) {
        instance.activity = activity;
    }

    /**
     * A Logger is stored in the logger field despite the method name.
     */
    public static void injectNavigator(EquipmentListView2 instance, Logger navigator) {
        instance.logger = navigator;
    }

    public static void injectUseCase(EquipmentListView2 instance, EquipmentPresenter useCase) {
        instance.presenter = useCase;
    }

    /**
     * The shared config member is injected first, then the activity, presenter and logger fields.
     */
    @Override
    public void injectMembers(EquipmentListView2 instance) {
        ConfigMembersInjector.injectContext(instance, snackBarShower.get());
        injectActivity(instance, activity.get());
        injectUseCase(instance, presenter.get());
        injectNavigator(instance, logger.get());
    }
}
