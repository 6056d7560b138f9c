/*
 * Dagger factory for EquipmentDetailPresenter, which is built by calling its constructor directly
 * rather than through a module method. The constructor and the static create() store twenty
 * providers, one for each presenter dependency. get() resolves every provider and passes the
 * values to the static newInstance, which forwards them to the presenter constructor in the same
 * positions. Code that already holds the dependencies can call newInstance on its own. Because
 * get() always builds a new object, any reuse of a presenter has to come from whatever wraps this
 * factory, such as a scoped provider.
 */
package app.di.component2;

import app.logging.Logger;
import app.material.repository.MaterialRepository;
import app.material.repository.MaterialTabRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.repository.EquipmentCustomFieldDao;
import lt.telnolor.tasker.core.repository.EquipmentCustomValueDao;
import lt.telnolor.tasker.core.repository.EquipmentFileDao;
import lt.telnolor.tasker.core.repository.EquipmentModelRepository;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldValidator;
import lt.telnolor.tasker.core.ui.commons.model.DebouncedValidation;
import lt.telnolor.tasker.core.utils.files.FileAddController;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.validators.entity.EquipmentValidator;

/**
 * Builds a new EquipmentDetailPresenter on every get() from twenty provided dependencies; nothing
 * checks the result for null since it comes from a constructor.
 */
public final class EquipmentDetailPresenterFactory implements Factory<EquipmentDetailPresenter> {
  /**
   * Holds the SchedulerProvider passed first to the presenter.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Feeds the logger parameter at position two; the DelegatingLogger provider feeds position
   * sixteen, so the presenter receives two separate logging objects.
   */
  private final Provider<Logger> loggerProvider;

  /**
   * Feeds the settings parameter at position three.
   */
  private final Provider<SettingsSingleton> settingsSingletonProvider;

  /**
   * Position four; MaterialRepository at position seven is a different type, so swapping the two
   * would fail to compile.
   */
  private final Provider<MaterialTabRepository> materialTabRepositoryProvider;

  /**
   * Position five; like every other dependency, the ObjectDao is resolved afresh on each get().
   */
  private final Provider<ObjectDao> objectDaoProvider;

  private final Provider<EquipmentModelRepository> equipmentModelRepositoryProvider;

  private final Provider<MaterialRepository> materialRepositoryProvider;

  /**
   * Position eight, just ahead of EventBus; the file DAO and the FileAddController at position
   * eleven are separate types.
   */
  private final Provider<EquipmentFileDao> equipmentFileDaoProvider;

  /**
   * Position nine; ApkUpdateControllerFactory also draws an EventBus, but whether the two
   * instances match depends on the component bindings.
   */
  private final Provider<EventBus> eventBusProvider;

  /**
   * Passed under the parameter name ioStorage at position ten.
   */
  private final Provider<Storage> storageProvider;

  /**
   * Position eleven; EquipmentInputFragmentMembersInjector also injects a FileAddController into
   * the fragment, but from its own provider.
   */
  private final Provider<FileAddController> fileAddControllerProvider;

  /**
   * Position twelve, the permissionWrapper parameter;
   * MaterialLoginModuleProvideRxPermissionFactory and RxPermissionFactory both supply this type,
   * and which one arrives here depends on the component.
   */
  private final Provider<RxPermissionWrapper> rxPermissionWrapperProvider;

  /**
   * Positions thirteen, fourteen and eighteen are three distinct validation types, so the compiler
   * catches any swap among them.
   */
  private final Provider<DebouncedValidation> debouncedValidationProvider;

  private final Provider<EquipmentValidator> equipmentValidatorProvider;

  /**
   * Position fifteen; the LocationSource is passed straight through.
   */
  private final Provider<LocationSource> locationSourceProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  /**
   * Position seventeen; the upload translator is passed through without any wrapping.
   */
  private final Provider<TaskerDeletableUploadTranslator> taskerDeletableUploadTranslatorProvider;

  private final Provider<CustomFieldValidator> customFieldValidatorProvider;

  /**
   * Positions nineteen and twenty are the two custom field DAO types; keep them last in every
   * argument list.
   */
  private final Provider<EquipmentCustomFieldDao> equipmentCustomFieldDaoProvider;

  private final Provider<EquipmentCustomValueDao> equipmentCustomValueDaoProvider;

  /**
   * The twenty parameters are positional; swapping two of the same type would compile and silently
   * pass the wrong value.
   */
  public EquipmentDetailPresenterFactory(Provider<SchedulerProvider> schedulerProvider,
      Provider<Logger> loggerProvider, Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<MaterialTabRepository> materialTabRepositoryProvider,
      Provider<ObjectDao> objectDaoProvider,
      Provider<EquipmentModelRepository> equipmentModelRepositoryProvider,
      Provider<MaterialRepository> materialRepositoryProvider,
      Provider<EquipmentFileDao> equipmentFileDaoProvider,
      Provider<EventBus> eventBusProvider, Provider<Storage> storageProvider,
      Provider<FileAddController> fileAddControllerProvider,
      Provider<RxPermissionWrapper> rxPermissionWrapperProvider,
      Provider<DebouncedValidation> debouncedValidationProvider,
      Provider<EquipmentValidator> equipmentValidatorProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<TaskerDeletableUploadTranslator> taskerDeletableUploadTranslatorProvider,
      Provider<CustomFieldValidator> customFieldValidatorProvider,
      Provider<EquipmentCustomFieldDao> equipmentCustomFieldDaoProvider,
      Provider<EquipmentCustomValueDao> equipmentCustomValueDaoProvider) {
    // These assignments only store providers and call none of them, so a broken binding surfaces
    // at the first get() rather than at construction.
    this.schedulerProvider = schedulerProvider;
    this.loggerProvider = loggerProvider;
    this.settingsSingletonProvider = settingsSingletonProvider;
    this.materialTabRepositoryProvider = materialTabRepositoryProvider;
    this.objectDaoProvider = objectDaoProvider;
    this.equipmentModelRepositoryProvider = equipmentModelRepositoryProvider;
    this.materialRepositoryProvider = materialRepositoryProvider;
    this.equipmentFileDaoProvider = equipmentFileDaoProvider;
    this.eventBusProvider = eventBusProvider;
    this.storageProvider = storageProvider;
    this.fileAddControllerProvider = fileAddControllerProvider;
    this.rxPermissionWrapperProvider = rxPermissionWrapperProvider;
    this.debouncedValidationProvider = debouncedValidationProvider;
    this.equipmentValidatorProvider = equipmentValidatorProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.taskerDeletableUploadTranslatorProvider = taskerDeletableUploadTranslatorProvider;
    this.customFieldValidatorProvider = customFieldValidatorProvider;
    this.equipmentCustomFieldDaoProvider = equipmentCustomFieldDaoProvider;
    // After the last assignment all twenty fields are set and final, so the factory never changes
    // which providers it reads.
    this.equipmentCustomValueDaoProvider = equipmentCustomValueDaoProvider;
  }

  /**
   * Each call returns a distinct presenter, since newInstance always ends in new; two fragments
   * injected from this factory never share one unless a caching wrapper sits in front of it.
   */
  @Override
  public EquipmentDetailPresenter get() {
    // All twenty providers are read on every call, in the same order as the constructor, so a slow
    // or failing provider stops the whole presenter from being built.
    return newInstance(schedulerProvider.get(), loggerProvider.get(), settingsSingletonProvider.get(), materialTabRepositoryProvider.get(), objectDaoProvider.get(), equipmentModelRepositoryProvider.get(), materialRepositoryProvider.get(), equipmentFileDaoProvider.get(), eventBusProvider.get(), storageProvider.get(), fileAddControllerProvider.get(), rxPermissionWrapperProvider.get(), debouncedValidationProvider.get(), equipmentValidatorProvider.get(), locationSourceProvider.get(), delegatingLoggerProvider.get(), taskerDeletableUploadTranslatorProvider.get(), customFieldValidatorProvider.get(), equipmentCustomFieldDaoProvider.get(), equipmentCustomValueDaoProvider.get());
  }

  /**
   * Forwards all twenty providers to the constructor unchanged and checks none of them for null,
   * so a null provider fails only when get() calls it.
   */
  public static EquipmentDetailPresenterFactory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<Logger> loggerProvider, Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<MaterialTabRepository> materialTabRepositoryProvider,
      Provider<ObjectDao> objectDaoProvider,
      Provider<EquipmentModelRepository> equipmentModelRepositoryProvider,
      Provider<MaterialRepository> materialRepositoryProvider,
      Provider<EquipmentFileDao> equipmentFileDaoProvider,
      Provider<EventBus> eventBusProvider, Provider<Storage> storageProvider,
      Provider<FileAddController> fileAddControllerProvider,
      Provider<RxPermissionWrapper> rxPermissionWrapperProvider,
      Provider<DebouncedValidation> debouncedValidationProvider,
      Provider<EquipmentValidator> equipmentValidatorProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<TaskerDeletableUploadTranslator> taskerDeletableUploadTranslatorProvider,
      Provider<CustomFieldValidator> customFieldValidatorProvider,
      Provider<EquipmentCustomFieldDao> equipmentCustomFieldDaoProvider,
      Provider<EquipmentCustomValueDao> equipmentCustomValueDaoProvider) {
    return new EquipmentDetailPresenterFactory(schedulerProvider, loggerProvider, settingsSingletonProvider, materialTabRepositoryProvider, objectDaoProvider, equipmentModelRepositoryProvider, materialRepositoryProvider, equipmentFileDaoProvider, eventBusProvider, storageProvider, fileAddControllerProvider, rxPermissionWrapperProvider, debouncedValidationProvider, equipmentValidatorProvider, locationSourceProvider, delegatingLoggerProvider, taskerDeletableUploadTranslatorProvider, customFieldValidatorProvider, equipmentCustomFieldDaoProvider, equipmentCustomValueDaoProvider);
  }

  /**
   * Parameter order matches the EquipmentDetailPresenter constructor one to one; adding a
   * dependency means changing the fields, constructor, create, get and this method together.
   */
  public static EquipmentDetailPresenter newInstance(SchedulerProvider schedulerProvider, Logger logger,
      SettingsSingleton settings, MaterialTabRepository materialTabRepository,
      ObjectDao objectDao, EquipmentModelRepository equipmentModelRepository,
      MaterialRepository materialRepository, EquipmentFileDao equipmentFileDao,
      EventBus eventBus, Storage ioStorage, FileAddController fileAddController,
      RxPermissionWrapper permissionWrapper, DebouncedValidation debouncedValidation,
      EquipmentValidator equipmentValidator, LocationSource locationSource,
      DelegatingLogger delegatingLogger, TaskerDeletableUploadTranslator taskerDeletableUploadTranslator,
      CustomFieldValidator customFieldValidator, EquipmentCustomFieldDao equipmentCustomFieldDao,
      EquipmentCustomValueDao equipmentCustomValueDao) {
    // A direct constructor call: the twenty values reach the presenter in exactly the order
    // received, with no reordering or defaulting.
    return new EquipmentDetailPresenter(schedulerProvider, logger, settings, materialTabRepository, objectDao, equipmentModelRepository, materialRepository, equipmentFileDao, eventBus, ioStorage, fileAddController, permissionWrapper, debouncedValidation, equipmentValidator, locationSource, delegatingLogger, taskerDeletableUploadTranslator, customFieldValidator, equipmentCustomFieldDao, equipmentCustomValueDao);
  }
}
