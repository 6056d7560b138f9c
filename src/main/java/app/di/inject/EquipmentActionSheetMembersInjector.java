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
  private final Provider<EquipmentPresenter> presenterProvider;

  /**
   * Named for an event bus but holds the ActionLogger written to the analytics field.
   */
  private final Provider<ActionLogger> eventBusProvider;

  /**
   * Holds the ManualCodeInputDialog written to the inputDialogController field despite the scanner
   * naming.
   */
  private final Provider<ManualCodeInputDialog> scannerProvider;

  private final Provider<TaskContentActivity> taskContentProvider;

  public EquipmentActionSheetMembersInjector(Provider<EquipmentPresenter> presenterProvider,
      Provider<ActionLogger> eventBusProvider, Provider<ManualCodeInputDialog> scannerProvider,
      Provider<TaskContentActivity> taskContentProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.scannerProvider = scannerProvider;
    this.taskContentProvider = taskContentProvider;
  }

  @Override
  public void injectMembers(EquipmentActionSheet instance) {
    // Fields are set in this order, each from a fresh provider call; nothing checks values for
    // null.
    setPresenter(instance, presenterProvider.get());
    setAnalytics(instance, eventBusProvider.get());
    setInputDialogController(instance, scannerProvider.get());
    setTaskActivity(instance, taskContentProvider.get());
  }

  public static MembersInjector<EquipmentActionSheet> create(
      Provider<EquipmentPresenter> presenterProvider, Provider<ActionLogger> eventBusProvider,
      Provider<ManualCodeInputDialog> scannerProvider,
      Provider<TaskContentActivity> taskContentProvider) {
    return new EquipmentActionSheetMembersInjector(presenterProvider, eventBusProvider, scannerProvider, taskContentProvider);
  }

  /**
   * The static setters let other injectors set a single field without building this class.
   */
  public static void setTaskActivity(EquipmentActionSheet instance,
      TaskContentActivity taskContentActivity) {
    instance.taskActivity = taskContentActivity;
  }

  public static void setAnalytics(EquipmentActionSheet instance, ActionLogger actionLogger) {
    instance.analytics = actionLogger;
  }

  public static void setInputDialogController(EquipmentActionSheet instance,
      ManualCodeInputDialog barcodeScanner) {
    instance.inputDialogController = barcodeScanner;
  }

  public static void setPresenter(EquipmentActionSheet instance, EquipmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
