/*
 * Dagger members injector for EquipmentTabView. It holds four providers, and injectMembers
 * resolves each one once and writes the value into an existing instance. The snack bar shower goes
 * through the PageViewHolder injector, and the other values go through this class's static inject
 * methods. The static methods each set a single field and can also be called on their own.
 */
package lt.telnolor.tasker.client.ui.task_content.equipment;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolderMembersInjector;

/**
 * Injects EquipmentTabView; the SnackBarShower is handed to PageViewHolderMembersInjector rather than
 * stored by this class.
 */
public final class EquipmentTabViewMembersInjector implements MembersInjector<EquipmentTabView> {
    /**
     * The field order matches create and the constructor. Values are resolved only in
     * injectMembers.
     */
    private final Provider<SnackBarShower> snackBarShower;
    private final Provider<TaskContentActivity> activity;
    private final Provider<EquipmentPresenter> presenter;
    private final Provider<Logger> logger;

    public EquipmentTabViewMembersInjector(Provider<SnackBarShower> snackBarShower, Provider<TaskContentActivity> activity,
                                          Provider<EquipmentPresenter> presenter, Provider<Logger> logger) {
        this.snackBarShower = snackBarShower;
        this.activity = activity;
        this.presenter = presenter;
        this.logger = logger;
    }

    public static MembersInjector<EquipmentTabView> create(Provider<SnackBarShower> snackBarShower, Provider<TaskContentActivity> activity,
                                                             Provider<EquipmentPresenter> presenter, Provider<Logger> logger) {
        // Only stores the providers. Nothing is resolved here.
        return new EquipmentTabViewMembersInjector(snackBarShower, activity, presenter, logger);
    }

    public static void injectActivity(EquipmentTabView instance, TaskContentActivity activity) {
        // Writes the field directly. A Kotlin lateinit property exposes its backing field with the
        // property's visibility, which is public here.
        instance.activity = activity;
    }

    /**
     * A Logger is stored in the logger field despite the method name.
     */
    public static void injectLogger(EquipmentTabView instance, Logger navigator) {
        instance.logger = navigator;
    }

    public static void injectPresenter(EquipmentTabView instance, EquipmentPresenter useCase) {
        // Stores the EquipmentPresenter that injectMembers passes in.
        instance.presenter = useCase;
    }

    /**
     * The shared config member is injected first, then the activity, presenter and logger fields.
     */
    @Override
    public void injectMembers(EquipmentTabView instance) {
        // Each provider is read exactly once per injectMembers call. If one throws, the fields
        // after it stay unset.
        PageViewHolderMembersInjector.injectSnackBarShower(instance, snackBarShower.get());
        injectActivity(instance, activity.get());
        injectPresenter(instance, presenter.get());
        injectLogger(instance, logger.get());
    }
}
