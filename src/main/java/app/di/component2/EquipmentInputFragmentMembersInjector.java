/*
 * Dagger members injector for EquipmentInputFragment. It stores seven providers, and injectMembers
 * resolves each one and writes the value into the fragment. The logger and analytics fields go
 * through BaseFragmentMembersInjector's static setters; the snack bar shower, file add controller,
 * scheduler, md5 verifier and presenter go through this class's own static setters. Each static
 * setter assigns one field and can be used apart from injectMembers. The fragment must already
 * exist, and every injection draws fresh values from the providers.
 */
package app.di.component2;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.media.Md5Verifier;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseFragmentMembersInjector;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.utils.files.FileAddController;

/**
 * Fills fields of an EquipmentInputFragment: the first two through the shared BaseFragment
 * injector, the rest directly.
 */
public final class EquipmentInputFragmentMembersInjector implements MembersInjector<EquipmentInputFragment> {
  /**
   * The Logger provider used for the api field.
   */
  private final Provider<Logger> loggerProvider;

  /**
   * Goes to BaseFragmentMembersInjector.setAnalytics rather than to a setter in this class.
   */
  private final Provider<ActionLogger> actionLoggerProvider;

  private final Provider<SnackBarShower> snackBarShowerProvider;

  private final Provider<FileAddController> fileAddControllerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Md5Verifier> md5VerifierProvider;

  private final Provider<EquipmentDetailPresenter> equipmentDetailPresenterProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until injectMembers runs.
   */
  public EquipmentInputFragmentMembersInjector(Provider<Logger> loggerProvider,
      Provider<ActionLogger> actionLoggerProvider,
      Provider<SnackBarShower> snackBarShowerProvider,
      Provider<FileAddController> fileAddControllerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Md5Verifier> md5VerifierProvider,
      Provider<EquipmentDetailPresenter> equipmentDetailPresenterProvider) {
    this.loggerProvider = loggerProvider;
    this.actionLoggerProvider = actionLoggerProvider;
    this.snackBarShowerProvider = snackBarShowerProvider;
    this.fileAddControllerProvider = fileAddControllerProvider;
    this.schedulerProvider = schedulerProvider;
    this.md5VerifierProvider = md5VerifierProvider;
    this.equipmentDetailPresenterProvider = equipmentDetailPresenterProvider;
  }

  /**
   * Calling injectMembers twice on one fragment overwrites every field with newly resolved values.
   */
  @Override
  public void injectMembers(EquipmentInputFragment instance) {
    // Base-class fields are set first, then the fields declared for this fragment.
    BaseFragmentMembersInjector.setLogger(instance, loggerProvider.get());
    BaseFragmentMembersInjector.setAnalytics(instance, actionLoggerProvider.get());
    setSnackBarShower(instance, snackBarShowerProvider.get());
    // This FileAddController comes from its own provider, separate from the one that feeds
    // EquipmentDetailPresenterFactory unless both share a binding.
    setFileAddController(instance, fileAddControllerProvider.get());
    // setScheduler writes the scheduler field and setMd5Validator writes the md5 verifier.
    setScheduler(instance, schedulerProvider.get());
    setMd5Validator(instance, md5VerifierProvider.get());
    // The presenter is set last and comes from its own provider, so a presenter built by
    // EquipmentDetailPresenterFactory is new on each injection unless that provider caches.
    setPresenter(instance, equipmentDetailPresenterProvider.get());
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector and not on this class.
   */
  public static MembersInjector<EquipmentInputFragment> create(Provider<Logger> loggerProvider,
      Provider<ActionLogger> actionLoggerProvider,
      Provider<SnackBarShower> snackBarShowerProvider,
      Provider<FileAddController> fileAddControllerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Md5Verifier> md5VerifierProvider,
      Provider<EquipmentDetailPresenter> equipmentDetailPresenterProvider) {
    return new EquipmentInputFragmentMembersInjector(loggerProvider, actionLoggerProvider, snackBarShowerProvider, fileAddControllerProvider, schedulerProvider, md5VerifierProvider, equipmentDetailPresenterProvider);
  }

  /**
   * Each static setter writes one field directly, so those fields must be visible from this
   * package; none of the setters checks for null.
   */
  public static void setFileAddController(EquipmentInputFragment instance,
      FileAddController fileAddController) {
    instance.fileAddController = fileAddController;
  }

  public static void setMd5Validator(EquipmentInputFragment instance, Md5Verifier md5Validator) {
    instance.md5Validator = md5Validator;
  }

  /**
   * Replaces any presenter already in the field; the old one is not released or detached here.
   */
  public static void setPresenter(EquipmentInputFragment instance,
      EquipmentDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setScheduler(EquipmentInputFragment instance, SchedulerProvider scheduler) {
    instance.scheduler = scheduler;
  }

  public static void setSnackBarShower(EquipmentInputFragment instance, SnackBarShower snackBarShower) {
    instance.snackBarShower = snackBarShower;
  }
}
