package lt.telnolor.tasker.core.ui.remark;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Fills RemarkActivity fields after the activity exists, since Android constructs activities
 * itself and they cannot take constructor arguments.
 */
public final class RemarkActivityInjector implements MembersInjector<RemarkActivity> {
  private final Provider<Logger> logger;

  private final Provider<ActionLogger> analytics;

  private final Provider<EventBus> syncManager;

  private final Provider<SchedulerProvider> config;

  private final Provider<SettingsSingleton> utilsHelper;

  private final Provider<MemoryStore> app;

  private final Provider<RxPermissionWrapper> connectivity;

  private final Provider<RemarkPresenter> remarkModel;

  private final Provider<PhotoCaptureHelper> remarkHelper;

  private final Provider<Storage> preferences;

  /**
   * Field names here do not match the types they hold; the set* call each provider feeds in
   * injectMembers decides where its value lands.
   */
  public RemarkActivityInjector(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> syncManager,
      Provider<SchedulerProvider> config,
      Provider<SettingsSingleton> utilsHelper,
      Provider<MemoryStore> app,
      Provider<RxPermissionWrapper> connectivity,
      Provider<RemarkPresenter> remarkModel,
      Provider<PhotoCaptureHelper> remarkHelper,
      Provider<Storage> preferences) {
    this.logger = logger;
    this.analytics = analytics;
    this.syncManager = syncManager;
    this.config = config;
    this.utilsHelper = utilsHelper;
    this.app = app;
    this.connectivity = connectivity;
    this.remarkModel = remarkModel;
    this.remarkHelper = remarkHelper;
    this.preferences = preferences;
  }

  public static MembersInjector<RemarkActivity> create(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> syncManager,
      Provider<SchedulerProvider> config,
      Provider<SettingsSingleton> utilsHelper,
      Provider<MemoryStore> app,
      Provider<RxPermissionWrapper> connectivity,
      Provider<RemarkPresenter> remarkModel,
      Provider<PhotoCaptureHelper> remarkHelper,
      Provider<Storage> preferences) {
    return new RemarkActivityInjector(
        logger,
        analytics,
        syncManager,
        config,
        utilsHelper,
        app,
        connectivity,
        remarkModel,
        remarkHelper,
        preferences);
  }

  /**
   * Writes the activity's presenter field directly, so that field must stay non-private and in
   * this package.
   */
  public static void injectPresenter(RemarkActivity instance, RemarkPresenter remarkModel) {
    instance.presenter = remarkModel;
  }

  /**
   * Stores the permission wrapper under rxPermissions, which is the name the activity reads.
   */
  public static void injectRxPermissions(RemarkActivity instance,
      RxPermissionWrapper rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }

  public static void injectStorage(RemarkActivity instance, Storage storage) {
    instance.storage = storage;
  }

  /**
   * The helper is stored as tempFileCreator on the activity.
   */
  public static void injectTempFileCreator(RemarkActivity instance,
      PhotoCaptureHelper tempFileCreator) {
    instance.tempFileCreator = tempFileCreator;
  }

  @Override
  public void injectMembers(RemarkActivity instance) {
    // The six base-class setters run first so the shared base fields are set before any
    // RemarkActivity-specific field.
    BaseActivityMembersInjector.setLogger(instance, logger.get());
    BaseActivityMembersInjector.setAnalytics(instance, analytics.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, syncManager.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, config.get());
    BaseActivityMembersInjector.setCoreSettings(instance, utilsHelper.get());
    BaseActivityMembersInjector.setMemoryStore(instance, app.get());
    // Remaining fields are assigned in a fixed order; each get() may create a fresh object, so
    // calling injectMembers twice replaces every field.
    injectRxPermissions(instance, connectivity.get());
    injectPresenter(instance, remarkModel.get());
    injectTempFileCreator(instance, remarkHelper.get());
    injectStorage(instance, preferences.get());
  }
}
