/*
 * Dagger members injector that fills the four @Inject fields of PastDueChecker. A component builds
 * it through create, passing one Provider per dependency. injectMembers asks each provider for a
 * value and writes it straight into the target's package-visible field, which works only because
 * this class sits in the same package. The static inject methods each set a single field and can
 * also be called on their own.
 */
package lt.telnolor.tasker.core.services;

import javax.inject.Provider;

import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.repository.MessageDao;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class PastDueChecker_MembersInjector implements MembersInjector<PastDueChecker> {
	/**
	 * Providers are kept instead of values, so each injectMembers call takes whatever every
	 * provider returns at that moment.
	 */
	private final Provider<MaterialBase> taskRepositoryProvider;
	private final Provider<SettingsSingleton> settingsProvider;
	private final Provider<MessageDao> messageDaoProvider;
	private final Provider<NotificationDispatcher> notificationHelperProvider;

	public PastDueChecker_MembersInjector(Provider<MaterialBase> taskRepositoryProvider,
	                                      Provider<SettingsSingleton> settingsProvider,
	                                      Provider<MessageDao> messageDaoProvider,
	                                      Provider<NotificationDispatcher> notificationHelperProvider) {
		this.taskRepositoryProvider = taskRepositoryProvider;
		this.settingsProvider = settingsProvider;
		this.messageDaoProvider = messageDaoProvider;
		this.notificationHelperProvider = notificationHelperProvider;
	}

	/**
	 * Only forwards to the constructor, so the arguments must stay in the same order as the
	 * constructor's.
	 */
	public static MembersInjector<PastDueChecker> create(Provider<MaterialBase> taskRepositoryProvider,
	                                                     Provider<SettingsSingleton> settingsProvider,
	                                                     Provider<MessageDao> messageDaoProvider,
	                                                     Provider<NotificationDispatcher> notificationHelperProvider) {
		return new PastDueChecker_MembersInjector(
				taskRepositoryProvider, settingsProvider, messageDaoProvider, notificationHelperProvider);
	}

	@Override
	public void injectMembers(PastDueChecker instance) {
		// Each provider's get is called exactly once per injected instance, in field declaration
		// order.
		injectTaskRepository(instance, taskRepositoryProvider.get());
		injectSettings(instance, settingsProvider.get());
		injectMessageDao(instance, messageDaoProvider.get());
		injectNotificationHelper(instance, notificationHelperProvider.get());
	}

	public static void injectTaskRepository(PastDueChecker instance, MaterialBase taskRepository) {
		// A plain field write, allowed because the field has package access and this class shares
		// its package.
		instance.taskRepository = taskRepository;
	}

	public static void injectSettings(PastDueChecker instance, SettingsSingleton settings) {
		instance.settings = settings;
	}

	public static void injectMessageDao(PastDueChecker instance, MessageDao messageDao) {
		instance.messageDao = messageDao;
	}

	public static void injectNotificationHelper(PastDueChecker instance,
	                                            NotificationDispatcher notificationHelper) {
		instance.notificationHelper = notificationHelper;
	}
}
