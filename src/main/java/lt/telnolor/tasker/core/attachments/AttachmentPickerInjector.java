/*
 * Dagger members injector for AttachmentPicker. It keeps one Provider for each injected field, and
 * injectMembers fetches a value from each one and writes it straight into the matching field. The
 * static setters let a single field be set on its own.
 */
package lt.telnolor.tasker.core.attachments;

import javax.inject.Provider;

import app.logging.Logger;
import dagger.MembersInjector;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.repository.ObjectFileDao;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;

public final class AttachmentPickerInjector implements MembersInjector<AttachmentPicker> {
  private final Provider<TaskLogger> fileStorage;
  private final Provider<Logger> syncClient;
  private final Provider<DelegatingLogger> preferences;
  private final Provider<Storage> storageDir;
  private final Provider<EventBus> syncScheduler;
  private final Provider<ObjectFileDao> database;

  /**
   * The providers are only stored here. Their values are fetched on each injectMembers call, not
   * at construction.
   */
  public AttachmentPickerInjector(Provider<TaskLogger> fileStorage, Provider<Logger> syncClient,
      Provider<DelegatingLogger> preferences, Provider<Storage> storageDir,
      Provider<EventBus> syncScheduler, Provider<ObjectFileDao> database) {
    this.fileStorage = fileStorage;
    this.syncClient = syncClient;
    this.preferences = preferences;
    this.storageDir = storageDir;
    this.syncScheduler = syncScheduler;
    this.database = database;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<AttachmentPicker> create(Provider<TaskLogger> fileStorage,
      Provider<Logger> syncClient, Provider<DelegatingLogger> preferences,
      Provider<Storage> storageDir, Provider<EventBus> syncScheduler,
      Provider<ObjectFileDao> database) {
    return new AttachmentPickerInjector(fileStorage, syncClient, preferences, storageDir, syncScheduler, database);
  }

  /**
   * The setters assign package-private fields directly, so this class must stay in
   * AttachmentPicker's package.
   */
  public static void setSyncScheduler(AttachmentPicker instance, EventBus syncScheduler) {
    instance.syncScheduler = syncScheduler;
  }

  public static void setPreferences(AttachmentPicker instance, DelegatingLogger preferences) {
    instance.preferences = preferences;
  }

  public static void setDatabase(AttachmentPicker instance, ObjectFileDao database) {
    instance.database = database;
  }

  public static void setSyncClient(AttachmentPicker instance, Logger syncClient) {
    instance.syncClient = syncClient;
  }

  public static void setStorageDir(AttachmentPicker instance, Storage storageDir) {
    instance.storageDir = storageDir;
  }

  public static void setFileStorage(AttachmentPicker instance, TaskLogger fileStorage) {
    instance.fileStorage = fileStorage;
  }

  /**
   * get() is called once per provider for each injection, so an unscoped provider may hand every
   * picker a fresh instance.
   */
  @Override
  public void injectMembers(AttachmentPicker instance) {
    setFileStorage(instance, fileStorage.get());
    setSyncClient(instance, syncClient.get());
    setPreferences(instance, preferences.get());
    setStorageDir(instance, storageDir.get());
    setSyncScheduler(instance, syncScheduler.get());
    setDatabase(instance, database.get());
  }
}
