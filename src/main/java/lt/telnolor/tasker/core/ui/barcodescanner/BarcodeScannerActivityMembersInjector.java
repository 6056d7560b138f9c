/*
 * Fills the injectable fields of a BarcodeScannerActivity from ten providers. The first six values
 * go through the BaseActivityMembersInjector setters, as for the other activities here. The last
 * four are written straight into the activity's own fields: the NFC controller, the presenter, the
 * permission wrapper and the manual code input dialog. injectMembers asks each provider for one
 * value per call, in the order the fields are declared.
 */
package lt.telnolor.tasker.core.ui.barcodescanner;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.nfc.NfcController;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import app.logging.Logger;

public final class BarcodeScannerActivityMembersInjector implements MembersInjector<BarcodeScannerActivity> {
  /**
   * Each provider is known by its type, not its name. This one gives the Logger, preferences the
   * ActionLogger for setAnalytics, tracker the EventBus, themeManager the SchedulerProvider and
   * appState the MemoryStore.
   */
  private final Provider<Logger> navigator;

  private final Provider<ActionLogger> preferences;

  private final Provider<EventBus> tracker;

  private final Provider<SchedulerProvider> themeManager;

  private final Provider<SettingsSingleton> logger;

  private final Provider<MemoryStore> appState;

  /**
   * These four providers yield, in order, the NfcController, the BarcodeScanPresenter, the
   * RxPermissionWrapper and the ManualCodeInputDialog for the activity's own fields.
   */
  private final Provider<NfcController> nfcManager;

  private final Provider<BarcodeScanPresenter> settingsStore;

  private final Provider<RxPermissionWrapper> deviceInfo;

  private final Provider<ManualCodeInputDialog> scanHistory;

  /**
   * Parameter order is the same as in create. Both take the ten providers and only store them, so
   * no dependency is fetched until injectMembers runs.
   */
  public BarcodeScannerActivityMembersInjector(Provider<Logger> navigator,
      Provider<ActionLogger> preferences,
      Provider<EventBus> tracker,
      Provider<SchedulerProvider> themeManager,
      Provider<SettingsSingleton> logger,
      Provider<MemoryStore> appState,
      Provider<NfcController> nfcManager,
      Provider<BarcodeScanPresenter> settingsStore,
      Provider<RxPermissionWrapper> deviceInfo,
      Provider<ManualCodeInputDialog> scanHistory) {
    this.navigator = navigator;
    this.preferences = preferences;
    this.tracker = tracker;
    this.themeManager = themeManager;
    this.logger = logger;
    this.appState = appState;
    this.nfcManager = nfcManager;
    this.settingsStore = settingsStore;
    this.deviceInfo = deviceInfo;
    this.scanHistory = scanHistory;
  }

  public static MembersInjector<BarcodeScannerActivity> create(Provider<Logger> navigator,
      Provider<ActionLogger> preferences,
      Provider<EventBus> tracker,
      Provider<SchedulerProvider> themeManager,
      Provider<SettingsSingleton> logger,
      Provider<MemoryStore> appState,
      Provider<NfcController> nfcManager,
      Provider<BarcodeScanPresenter> settingsStore,
      Provider<RxPermissionWrapper> deviceInfo,
      Provider<ManualCodeInputDialog> scanHistory) {
    return new BarcodeScannerActivityMembersInjector(navigator, preferences, tracker, themeManager, logger, appState, nfcManager, settingsStore, deviceInfo, scanHistory);
  }

  /**
   * Each static inject method below assigns one activity field exactly as given, with no null
   * check. It can be called without an injector instance.
   */
  public static void injectNfcController(BarcodeScannerActivity instance, NfcController nfcController) {
    instance.nfcController = nfcController;
  }

  public static void injectPresenter(BarcodeScannerActivity instance, BarcodeScanPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRxPermissionWrapper(BarcodeScannerActivity instance,
      RxPermissionWrapper rxPermissionWrapper) {
    instance.rxPermissionWrapper = rxPermissionWrapper;
  }

  public static void injectCodeInputDialogController(BarcodeScannerActivity instance,
      ManualCodeInputDialog codeInputDialogController) {
    instance.codeInputDialogController = codeInputDialogController;
  }

  @Override
  public void injectMembers(BarcodeScannerActivity instance) {
    // The base-class values are set first, then the activity's own four. If any get throws, the
    // exception propagates and every later field, including those four, stays unassigned.
    BaseActivityMembersInjector.setLogger(instance, navigator.get());
    BaseActivityMembersInjector.setAnalytics(instance, preferences.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, tracker.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, themeManager.get());
    // The SettingsSingleton provider, stored as logger, is passed to setCoreSettings. The setter
    // name, not the field name, decides where the value goes.
    BaseActivityMembersInjector.setCoreSettings(instance, logger.get());
    BaseActivityMembersInjector.setMemoryStore(instance, appState.get());
    // The activity's own fields are filled only after all six shared ones succeed.
    injectNfcController(instance, nfcManager.get());
    injectPresenter(instance, settingsStore.get());
    injectRxPermissionWrapper(instance, deviceInfo.get());
    injectCodeInputDialogController(instance, scanHistory.get());
  }
}
