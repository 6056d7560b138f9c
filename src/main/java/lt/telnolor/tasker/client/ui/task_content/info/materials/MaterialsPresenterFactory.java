/*
 * Builds MaterialsPresenter objects for the dependency graph. create wraps six providers in a
 * factory, and get resolves each one and hands the values to provideInstance, which calls the
 * presenter constructor. The factory keeps nothing but the providers, so whether two presenters
 * share a repository or session depends only on what those providers return.
 */
package lt.telnolor.tasker.client.ui.task_content.info.materials;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

import app.material.repository.MaterialSyncRepository;
import app.material.repository.TaskMaterialRepository;

/**
 * Dagger factory for MaterialsPresenter.
 */
public final class MaterialsPresenterFactory implements Factory<MaterialsPresenter> {

	/**
	 * Only sources are held here; get() asks each one again on every call, in the order these
	 * fields are declared.
	 */
	private final Provider<SchedulerProvider> schedulerProviderProvider;
	private final Provider<DelegatingLogger> loggerProvider;
	/**
	 * This source yields the MaterialSyncRepository, passed third to the presenter; the next one
	 * yields the TaskMaterialRepository, passed fourth.
	 */
	private final Provider<MaterialSyncRepository> taskRepositoryProvider;
	private final Provider<TaskMaterialRepository> materialsRepositoryProvider;
	private final Provider<SettingsSingleton> settingsProvider;
	/**
	 * Yields the AccountSession, which is the last presenter argument.
	 */
	private final Provider<AccountSession> accountantProvider;

	/**
	 * This only stores the six providers. Nothing is resolved yet.
	 */
	public MaterialsPresenterFactory(Provider<SchedulerProvider> schedulerProviderProvider, Provider<DelegatingLogger> loggerProvider, Provider<MaterialSyncRepository> taskRepositoryProvider, Provider<TaskMaterialRepository> materialsRepositoryProvider, Provider<SettingsSingleton> settingsProvider, Provider<AccountSession> accountantProvider) {
		this.schedulerProviderProvider = schedulerProviderProvider;
		this.loggerProvider = loggerProvider;
		this.taskRepositoryProvider = taskRepositoryProvider;
		this.materialsRepositoryProvider = materialsRepositoryProvider;
		this.settingsProvider = settingsProvider;
		this.accountantProvider = accountantProvider;
	}

	/**
	 * Static creation hook. Its parameter order must match the constructor's.
	 */
	public static MaterialsPresenterFactory create(Provider<SchedulerProvider> schedulerProviderProvider,
												 Provider<DelegatingLogger> loggerProvider,
												 Provider<MaterialSyncRepository> taskRepositoryProvider,
												 Provider<TaskMaterialRepository> materialsRepositoryProvider,
												 Provider<SettingsSingleton> settingsProvider,
												 Provider<AccountSession> accountantProvider) {
		// Arguments go straight to the constructor in the same order; the six provider types all
		// differ, so swapping two of them would not compile.
		return new MaterialsPresenterFactory(
			schedulerProviderProvider,
			loggerProvider,
			taskRepositoryProvider,
			materialsRepositoryProvider,
			settingsProvider,
			accountantProvider
		);
	}

	/**
	 * Passes the arguments positionally, so their order must track the MaterialsPresenter
	 * constructor.
	 */
	public static MaterialsPresenter provideInstance(SchedulerProvider schedulerProvider,
													 DelegatingLogger logger,
													 MaterialSyncRepository taskRepository,
													 TaskMaterialRepository materialsRepository,
													 SettingsSingleton settings,
													 AccountSession accountant) {
		// Can be called without a factory when the six dependencies are already resolved.
		return new MaterialsPresenter(schedulerProvider, logger, taskRepository, materialsRepository, settings, accountant);
	}

	/**
	 * Resolves all six providers and returns a new presenter on each call.
	 */
	@Override
	public MaterialsPresenter get() {
		// Providers are resolved left to right; if one throws, the later ones are not asked and no
		// presenter is built.
		return provideInstance(
			schedulerProviderProvider.get(),
			loggerProvider.get(),
			taskRepositoryProvider.get(),
			materialsRepositoryProvider.get(),
			settingsProvider.get(),
			accountantProvider.get());
	}
}
