/*
 * Sets the three injected fields of MateChipsController from Provider instances. injectMembers
 * takes one value from each provider per call, in the order user DAO, logger, session, and passes
 * each to a static setter. The setters write the package-private fields directly, so they can also
 * be called on their own with a ready value. create builds the injector from the same three
 * providers.
 */
package lt.telnolor.tasker.core.fields.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.UserDao;

import app.logging.Logger;

public final class MateChipsControllerInjector implements MembersInjector<MateChipsController> {
	private final Provider<UserDao> userRepositoryProvider; 
	private final Provider<Logger> dataHelperProvider; 
	private final Provider<AccountSession> sessionProvider;

	public MateChipsControllerInjector(Provider<UserDao> userRepositoryProvider, Provider<Logger> dataHelperProvider, Provider<AccountSession> accountSessionProvider) { 
		this.userRepositoryProvider = userRepositoryProvider; 
		this.dataHelperProvider = dataHelperProvider; 
		this.sessionProvider = accountSessionProvider; 
	}

	public static MembersInjector<MateChipsController> create(Provider<UserDao> userRepositoryProvider, Provider<Logger> dataHelperProvider, Provider<AccountSession> accountSessionProvider) { 
		return new MateChipsControllerInjector(userRepositoryProvider, dataHelperProvider, accountSessionProvider); 
	}

	/**
	 * get is called on every provider each time, so whether instances are shared depends on each
	 * provider's scope.
	 */
	@Override public void injectMembers(MateChipsController instance) {
		injectUserRepository(instance, userRepositoryProvider.get());
		injectDataHelper(instance, dataHelperProvider.get());
		injectSession(instance, sessionProvider.get());
	}

	public static void injectUserRepository(MateChipsController instance, UserDao userDao) { 
		instance.userRepository = userDao; 
	}

	public static void injectDataHelper(MateChipsController instance, Logger helper) { 
		instance.dataHelper = helper; 
	}

	public static void injectSession(MateChipsController instance, AccountSession session) { 
		instance.session = session; 
	}
}
