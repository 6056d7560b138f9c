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
 * Dagger factory for MaterialsPresenter. As in the other factories, the provider field names do
 * not describe the types they hold.
 */
public final class MaterialsPresenterFactory implements Factory<MaterialsPresenter> {

	private final Provider<SchedulerProvider> configProvider;
	private final Provider<DelegatingLogger> cacheProvider;
	private final Provider<MaterialSyncRepository> repoProvider;
	private final Provider<TaskMaterialRepository> clientProvider;
	private final Provider<SettingsSingleton> loggerProvider;
	private final Provider<AccountSession> userProvider;

	/**
	 * This only stores the six providers. Nothing is resolved yet.
	 */
	public MaterialsPresenterFactory(Provider<SchedulerProvider> configProvider, Provider<DelegatingLogger> cacheProvider, Provider<MaterialSyncRepository> repoProvider, Provider<TaskMaterialRepository> clientProvider, Provider<SettingsSingleton> loggerProvider, Provider<AccountSession> userProvider) {
		this.configProvider = configProvider;
		this.cacheProvider = cacheProvider;
		this.repoProvider = repoProvider;
		this.clientProvider = clientProvider;
		this.loggerProvider = loggerProvider;
		this.userProvider = userProvider;
	}

	/**
	 * Static creation hook. Its parameter order must match the constructor's.
	 */
	public static MaterialsPresenterFactory create(Provider<SchedulerProvider> configProvider,
												 Provider<DelegatingLogger> cacheProvider,
												 Provider<MaterialSyncRepository> repoProvider,
												 Provider<TaskMaterialRepository> clientProvider,
												 Provider<SettingsSingleton> loggerProvider,
												 Provider<AccountSession> userProvider) {
		return new MaterialsPresenterFactory(
			configProvider,
			cacheProvider,
			repoProvider,
			clientProvider,
			loggerProvider,
			userProvider
		);
	}

	/**
	 * Passes the arguments positionally, so their order must track the MaterialsPresenter
	 * constructor.
	 */
	public static MaterialsPresenter provideInstance(SchedulerProvider config,
													 DelegatingLogger cache,
													 MaterialSyncRepository repo,
													 TaskMaterialRepository client,
													 SettingsSingleton logger,
													 AccountSession user) {
		return new MaterialsPresenter(config, cache, repo, client, logger, user);
	}

	/**
	 * Resolves all six providers and returns a new presenter on each call.
	 */
	@Override
	public MaterialsPresenter get() {
		return provideInstance(
			configProvider.get(),
			cacheProvider.get(),
			repoProvider.get(),
			clientProvider.get(),
			loggerProvider.get(),
			userProvider.get());
	}
}
