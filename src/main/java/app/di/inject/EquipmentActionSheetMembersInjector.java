/*
 * Dagger members injector for EquipmentActionSheet. It keeps four providers, and injectMembers
 * resolves them and writes presenter, analytics, inputDialogController and taskActivity through
 * the static setters below, each of which assigns one field and does nothing else. create()
 * returns the injector typed as MembersInjector.
 */
package app.di.inject;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.account.EquipmentPresenter;
import lt.telnolor.tasker.core.ui.barcodescanner.ManualCodeInputDialog;

/**
 * Fills four fields of an existing EquipmentActionSheet; the sheet must already exist and nothing
 * here creates it.
 */
public final class EquipmentActionSheetMembersInjector implements MembersInjector<EquipmentActionSheet> {
  /**
   * Resolved first in injectMembers, so a failing presenter binding stops injection before any
   * other field is set.
   */
  private final Provider<EquipmentPresenter> presenterProvider;

  /**
   * Holds the ActionLogger written to the analytics field.
   */
  private final Provider<ActionLogger> actionLoggerProvider;

  /**
   * Holds the ManualCodeInputDialog written to the inputDialogController field.
   */
  private final Provider<ManualCodeInputDialog> manualCodeInputDialogProvider;

  /**
   * Resolved last, after the dialog; if any earlier provider throws, taskActivity stays unset.
   */
  private final Provider<TaskContentActivity> taskContentActivityProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public EquipmentActionSheetMembersInjector(Provider<EquipmentPresenter> presenterProvider,
      Provider<ActionLogger> actionLoggerProvider, Provider<ManualCodeInputDialog> manualCodeInputDialogProvider,
      Provider<TaskContentActivity> taskContentActivityProvider) {
    this.presenterProvider = presenterProvider;
    this.actionLoggerProvider = actionLoggerProvider;
    this.manualCodeInputDialogProvider = manualCodeInputDialogProvider;
    this.taskContentActivityProvider = taskContentActivityProvider;
  }

  /**
   * Injecting the same sheet twice reassigns all four fields with newly resolved values.
   */
  @Override
  public void injectMembers(EquipmentActionSheet instance) {
    // Fields are set in this order, each from a fresh provider call; nothing checks values for
    // null.
    setPresenter(instance, presenterProvider.get());
    setAnalytics(instance, actionLoggerProvider.get());
    setInputDialogController(instance, manualCodeInputDialogProvider.get());
    setTaskActivity(instance, taskContentActivityProvider.get());
  }

  /**
   * Returns the MembersInjector interface so callers don't depend on this class; the arguments go
   * to the constructor unchanged.
   */
  public static MembersInjector<EquipmentActionSheet> create(
      Provider<EquipmentPresenter> presenterProvider, Provider<ActionLogger> actionLoggerProvider,
      Provider<ManualCodeInputDialog> manualCodeInputDialogProvider,
      Provider<TaskContentActivity> taskContentActivityProvider) {
    return new EquipmentActionSheetMembersInjector(presenterProvider, actionLoggerProvider, manualCodeInputDialogProvider, taskContentActivityProvider);
  }

  /**
   * The static setters let other injectors set a single field without building this class.
   */
  public static void setTaskActivity(EquipmentActionSheet instance,
      TaskContentActivity taskContentActivity) {
    instance.taskActivity = taskContentActivity;
  }

  /**
   * Writes the analytics field directly; a later call replaces the earlier value.
   */
  public static void setAnalytics(EquipmentActionSheet instance, ActionLogger actionLogger) {
    instance.analytics = actionLogger;
  }

  public static void setInputDialogController(EquipmentActionSheet instance,
      ManualCodeInputDialog inputDialogController) {
    instance.inputDialogController = inputDialogController;
  }

  /**
   * Replaces any presenter already assigned; the old one is not detached here.
   */
  public static void setPresenter(EquipmentActionSheet instance, EquipmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
