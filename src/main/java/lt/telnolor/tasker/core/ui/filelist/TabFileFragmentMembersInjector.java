/*
 * Wires a TabFileFragment from seven providers. A snack bar shower is set through
 * PageViewHolderMembersInjector. Then come the logger, presenter, MD5 verifier, permission
 * wrapper, file add controller and host activity, each written by a static inject method of this
 * class. injectMembers is just those calls in a fixed order, each with a fresh provider get(). The
 * static methods can also be used alone to set a single field.
 */
package lt.telnolor.tasker.core.ui.filelist;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.logging.Logger;

import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.media.Md5Verifier;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolderMembersInjector;
import lt.telnolor.tasker.core.utils.files.FileAddController;

/**
 * Injects TabFileFragment. It reuses PageViewHolderMembersInjector for the inherited snack bar field, then
 * sets six fields of its own.
 */
public final class TabFileFragmentMembersInjector implements MembersInjector<TabFileFragment> {
    /**
     * Gives the SnackBarShower; these provider field names do not describe their types, so match
     * them by the type argument.
     */
    private final Provider<SnackBarShower> contextProvider;

    /**
     * Gives the Logger stored in logger.
     */
    private final Provider<Logger> entityProvider;

    /**
     * Gives the TaskFilesPresenter stored in presenter.
     */
    private final Provider<TaskFilesPresenter> controllerProvider;

    /**
     * Gives the Md5Verifier, which is stored in the field named md5Validator.
     */
    private final Provider<Md5Verifier> dialogProvider;

    /**
     * Gives the RxPermissionWrapper stored in rxPermissionWrapper.
     */
    private final Provider<RxPermissionWrapper> resProvider;

    /**
     * Gives the FileAddController stored in fileAddController.
     */
    private final Provider<FileAddController> filesProvider;

    /**
     * Injects the hosting TaskContentActivity. This binding must be available in the graph that
     * injects this fragment, or the build fails.
     */
    private final Provider<TaskContentActivity> activityProvider;

    /**
     * Only stores the seven providers. Nothing is resolved here, so a provider that fails does so
     * during injectMembers, not during construction.
     */
    public TabFileFragmentMembersInjector(Provider<SnackBarShower> contextProvider,
                                     Provider<Logger> entityProvider, Provider<TaskFilesPresenter> controllerProvider,
                                     Provider<Md5Verifier> dialogProvider,
                                     Provider<RxPermissionWrapper> resProvider, Provider<FileAddController> filesProvider,
                                     Provider<TaskContentActivity> activityProvider) {
        this.contextProvider = contextProvider;
        this.entityProvider = entityProvider;
        this.controllerProvider = controllerProvider;
        this.dialogProvider = dialogProvider;
        this.resProvider = resProvider;
        this.filesProvider = filesProvider;
        this.activityProvider = activityProvider;
    }

    public static MembersInjector<TabFileFragment> create(
            Provider<SnackBarShower> contextProvider, Provider<Logger> entityProvider,
            Provider<TaskFilesPresenter> controllerProvider, Provider<Md5Verifier> dialogProvider,
            Provider<RxPermissionWrapper> resProvider, Provider<FileAddController> filesProvider,
            Provider<TaskContentActivity> activityProvider) {
        return new TabFileFragmentMembersInjector(contextProvider, entityProvider, controllerProvider, dialogProvider, resProvider, filesProvider, activityProvider);
    }

    /**
     * Writes the activity field directly, so the fragment holds a reference that lasts as long as
     * the fragment does.
     */
    public static void injectActivity(TabFileFragment instance, TaskContentActivity activity) {
        instance.activity = activity;
    }

    /**
     * Each inject method writes one field and leaves every other field alone. All six target
     * fields must therefore stay visible to this package, which TabFileFragment shares.
     */
    public static void injectFileAddController(TabFileFragment instance, FileAddController files) {
        instance.fileAddController = files;
    }

    public static void injectLogger(TabFileFragment instance, Logger entity) {
        instance.logger = entity;
    }

    public static void injectMd5Validator(TabFileFragment instance, Md5Verifier dialog) {
        instance.md5Validator = dialog;
    }

    /**
     * Stores the presenter as given, with no null check.
     */
    public static void injectPresenter(TabFileFragment instance, TaskFilesPresenter controller) {
        instance.presenter = controller;
    }

    public static void injectRxPermissionWrapper(TabFileFragment instance, RxPermissionWrapper res) {
        instance.rxPermissionWrapper = res;
    }

    @Override
    public void injectMembers(TabFileFragment instance) {
        // The inherited field is set first, and the activity is set last. Code reached from
        // earlier provider calls must not expect instance.activity to be set yet.
        PageViewHolderMembersInjector.injectSnackBarShower(instance, contextProvider.get());
        // Six provider calls follow in sequence. If one throws, the fields after it keep their
        // previous values while the earlier ones are already written.
        TabFileFragmentMembersInjector.injectLogger(instance, entityProvider.get());
        TabFileFragmentMembersInjector.injectPresenter(instance, controllerProvider.get());
        TabFileFragmentMembersInjector.injectMd5Validator(instance, dialogProvider.get());
        TabFileFragmentMembersInjector.injectRxPermissionWrapper(instance, resProvider.get());
        TabFileFragmentMembersInjector.injectFileAddController(instance, filesProvider.get());
        TabFileFragmentMembersInjector.injectActivity(instance, activityProvider.get());
    }
}
