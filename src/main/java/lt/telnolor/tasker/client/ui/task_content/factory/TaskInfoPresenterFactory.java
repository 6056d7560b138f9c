/*
 * Dagger factory that turns eighteen providers into a new TaskInfoPresenter. The component calls
 * create with the providers, and the constructor stores them. get() resolves each provider in
 * field order and passes the values to provideInstance, which calls the presenter constructor
 * positionally. Nothing is cached, so each get() yields a new presenter, while the lifetimes of
 * the dependencies come from their providers. provideInstance can also be called directly when the
 * values are already resolved.
 */
package lt.telnolor.tasker.client.ui.task_content.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.tasker.core.android.download.AndroidDownloadService;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.repository.ClientDao;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao;
import lt.telnolor.tasker.core.repository.TaskCustomFieldDao;
import lt.telnolor.tasker.core.repository.TaskCustomValueDao;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.repository.TaskTypeDao;
import lt.telnolor.tasker.core.repository.UserDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

import app.material.repository.MaterialSyncRepository;
import app.material.repository.MaterialTabRepository;

import app.logging.Logger;

/**
 * Dagger factory that builds a TaskInfoPresenter from eighteen providers. The provider field names
 * do not match the types they hold, so wire them by type and position, not by name.
 */
public final class TaskInfoPresenterFactory implements Factory<TaskInfoPresenter> {

	/**
	 * Each field is paired with the constructor parameter of the same name. The order here is the
	 * order later passed to provideInstance.
	 */
	private final Provider<Logger> apiProvider;
	/**
	 * The SchedulerProvider provider sits second, and get() passes its value as the settings
	 * argument.
	 */
	private final Provider<SchedulerProvider> settingsProvider;
	private final Provider<ClientDao> taskRepoProvider;
	/**
	 * statusProvider holds the ObjectDao provider. Its value becomes statusRepository, the fourth
	 * argument.
	 */
	private final Provider<ObjectDao> statusProvider;
	private final Provider<TaskTypeDao> fieldsProvider;
	private final Provider<MaterialSyncRepository> surveyProvider;
	/**
	 * Example of the mapping: ratingProvider holds the MaterialTabRepository provider, and its
	 * value becomes the seventh argument, ratingRepository.
	 */
	private final Provider<MaterialTabRepository> ratingProvider;
	private final Provider<UserDao> dataProvider;
	private final Provider<TaskMateDao> versionProvider;
	/**
	 * androidProvider holds the RxPermissionWrapper provider and feeds androidPrivileges, the
	 * tenth argument.
	 */
	private final Provider<RxPermissionWrapper> androidProvider;
	private final Provider<StringProvider> preferencesProvider;
	/**
	 * networkProvider holds the AndroidDownloadService provider and maps to fileService, the
	 * twelfth argument.
	 */
	private final Provider<AndroidDownloadService> networkProvider;
	private final Provider<TaskCustomFieldDao> dbProvider;
	private final Provider<TaskCustomValueDao> syncProvider;
	/**
	 * loggerProvider holds the SettingsSingleton provider, and its value goes to loggerService in
	 * fifteenth place. The Logger itself comes from apiProvider in first place.
	 */
	private final Provider<SettingsSingleton> loggerProvider;
	private final Provider<AccountSession> userProvider;
	private final Provider<ResponsiblePersonDao> storageProvider;
	/**
	 * filterProvider comes last and feeds clientFilters, the last parameter. A new dependency must
	 * take the same position in the fields, the constructor, create, provideInstance and get.
	 */
	private final Provider<ClientConfiguration> filterProvider;

	/**
	 * This only stores the providers. No dependency is resolved until get() is called.
	 */
	public TaskInfoPresenterFactory(Provider<Logger> apiProvider, Provider<SchedulerProvider> settingsProvider, Provider<ClientDao> taskRepoProvider, Provider<ObjectDao> statusProvider, Provider<TaskTypeDao> fieldsProvider, Provider<MaterialSyncRepository> surveyProvider, Provider<MaterialTabRepository> ratingProvider, Provider<UserDao> dataProvider, Provider<TaskMateDao> versionProvider, Provider<RxPermissionWrapper> androidProvider, Provider<StringProvider> preferencesProvider, Provider<AndroidDownloadService> networkProvider, Provider<TaskCustomFieldDao> dbProvider, Provider<TaskCustomValueDao> syncProvider, Provider<SettingsSingleton> loggerProvider, Provider<AccountSession> userProvider, Provider<ResponsiblePersonDao> storageProvider, Provider<ClientConfiguration> filterProvider) {
		// One assignment per provider, in field order. No provider is checked for null here.
		this.apiProvider = apiProvider;
		this.settingsProvider = settingsProvider;
		this.taskRepoProvider = taskRepoProvider;
		this.statusProvider = statusProvider;
		this.fieldsProvider = fieldsProvider;
		this.surveyProvider = surveyProvider;
		this.ratingProvider = ratingProvider;
		this.dataProvider = dataProvider;
		this.versionProvider = versionProvider;
		this.androidProvider = androidProvider;
		this.preferencesProvider = preferencesProvider;
		this.networkProvider = networkProvider;
		this.dbProvider = dbProvider;
		this.syncProvider = syncProvider;
		this.loggerProvider = loggerProvider;
		this.userProvider = userProvider;
		this.storageProvider = storageProvider;
		this.filterProvider = filterProvider;
	}

	/**
	 * Static entry point for generated component code. The parameter order must stay identical to
	 * the constructor's, because every argument is a Provider and a swap of two same-typed slots
	 * would still compile.
	 */
	public static TaskInfoPresenterFactory create(Provider<Logger> apiProvider,
													 Provider<SchedulerProvider> settingsProvider,
													 Provider<ClientDao> taskRepoProvider,
													 Provider<ObjectDao> statusProvider,
													 Provider<TaskTypeDao> fieldsProvider,
													 Provider<MaterialSyncRepository> surveyProvider,
													 Provider<MaterialTabRepository> ratingProvider,
													 Provider<UserDao> dataProvider,
													 Provider<TaskMateDao> versionProvider,
													 Provider<RxPermissionWrapper> androidProvider,
													 Provider<StringProvider> preferencesProvider,
													 Provider<AndroidDownloadService> networkProvider,
													 Provider<TaskCustomFieldDao> dbProvider,
													 Provider<TaskCustomValueDao> syncProvider,
													 Provider<SettingsSingleton> loggerProvider,
													 Provider<AccountSession> userProvider,
													 Provider<ResponsiblePersonDao> storageProvider,
													 Provider<ClientConfiguration> filterProvider) {
		// Passes the providers straight through in the same order. No provider is resolved here
		// either.
		return new TaskInfoPresenterFactory(
			apiProvider,
			settingsProvider,
			taskRepoProvider,
			statusProvider,
			fieldsProvider,
			surveyProvider,
			ratingProvider,
			dataProvider,
			versionProvider,
			androidProvider,
			preferencesProvider,
			networkProvider,
			dbProvider,
			syncProvider,
			loggerProvider,
			userProvider,
			storageProvider,
			filterProvider
		);
	}

	/**
	 * Builds the presenter from already-resolved dependencies. The argument order must match the
	 * TaskInfoPresenter constructor exactly, since the call is purely positional.
	 */
	public static TaskInfoPresenter provideInstance(Logger api,
													SchedulerProvider settings,
													ClientDao baseRepository,
													ObjectDao statusRepository,
													TaskTypeDao fieldsRepository,
													MaterialSyncRepository surveyRepository,
													MaterialTabRepository ratingRepository,
													UserDao userDatabase,
													TaskMateDao dynamicFieldRepository,
													RxPermissionWrapper androidPrivileges,
													StringProvider locationService,
													AndroidDownloadService fileService,
													TaskCustomFieldDao dynamicFieldDao,
													TaskCustomValueDao dynamicValueDao,
													SettingsSingleton loggerService,
													AccountSession userService,
													ResponsiblePersonDao storageService,
													ClientConfiguration clientFilters) {
		// Every call creates a new presenter. No instance is cached here.
		return new TaskInfoPresenter(api,
										   settings,
										   baseRepository,
										   statusRepository,
										   fieldsRepository,
										   surveyRepository,
										   ratingRepository,
										   userDatabase,
										   dynamicFieldRepository,
										   androidPrivileges,
										   locationService,
										   fileService,
										   dynamicFieldDao,
										   dynamicValueDao,
										   loggerService,
										   userService,
										   storageService,
										   clientFilters);
	}

	/**
	 * Resolves every provider on each call, so scoped or unscoped behaviour comes from the
	 * providers themselves. The get() order must line up one-to-one with the provideInstance
	 * parameters.
	 */
	@Override
	public TaskInfoPresenter get() {
		// Java evaluates the arguments left to right, so the providers resolve from apiProvider to
		// filterProvider. If one throws, the rest are not read and no presenter is built.
		return provideInstance(apiProvider.get(),
										   settingsProvider.get(),
										   taskRepoProvider.get(),
										   statusProvider.get(),
										   fieldsProvider.get(),
										   surveyProvider.get(),
										   ratingProvider.get(),
										   dataProvider.get(),
										   versionProvider.get(),
										   androidProvider.get(),
										   preferencesProvider.get(),
										   networkProvider.get(),
										   dbProvider.get(),
										   syncProvider.get(),
										   loggerProvider.get(),
										   userProvider.get(),
										   storageProvider.get(),
										   filterProvider.get());
	}
}
