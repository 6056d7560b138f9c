/*
 * Hands a DatabaseBackupManager its storage, logger, user and task repositories and account
 * session by writing straight into its package-visible fields. Dagger's MembersInjector contract
 * drives it: create wraps five providers, and injectMembers pulls one value from each provider and
 * passes it to a matching static setter. The static setters can also be called on their own to
 * fill a single field.
 */
package lt.telnolor.tasker.core.backup;

import javax.inject.Provider;
import app.logging.Logger;
import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.UserDao;

public final class DatabaseBackupInjector implements MembersInjector<DatabaseBackupManager> {
    /**
     * Providers, not ready values, are held, so every injectMembers call asks each provider again
     * and may get a fresh or a shared instance, depending on how that provider is scoped.
     */
    private final Provider<Storage> fileStorage;

    private final Provider<Logger> logger;

    private final Provider<UserDao> userRepository;

    private final Provider<MaterialBase> taskRepository;

    private final Provider<AccountSession> authSession;

    public DatabaseBackupInjector(Provider<Storage> fileStorage,
                                  Provider<Logger> logger,
                                  Provider<UserDao> userRepository,
                                  Provider<MaterialBase> taskRepository,
                                  Provider<AccountSession> authSession) {
        this.fileStorage = fileStorage;
        this.logger = logger;
        this.userRepository = userRepository;
        this.taskRepository = taskRepository;
        this.authSession = authSession;
    }

    /**
     * Static factory that just calls the constructor; the argument order must match the
     * constructor's parameter order.
     */
    public static MembersInjector<DatabaseBackupManager> create(Provider<Storage> fileStorage,
                                                                 Provider<Logger> logger,
                                                                 Provider<UserDao> userRepository,
                                                                 Provider<MaterialBase> taskRepository,
                                                                 Provider<AccountSession> authSession) {
        return new DatabaseBackupInjector(fileStorage,logger,userRepository,taskRepository,authSession);
    }

    @Override
    public void injectMembers(DatabaseBackupManager instance) {
        // Each provider's get() runs in this order, so a provider that fails stops the injection
        // and leaves the later fields unset.
        injectFileStorage(instance,fileStorage.get());
        injectLogger(instance,logger.get());
        injectUserRepository(instance,userRepository.get());
        injectTaskRepository(instance,taskRepository.get());
        injectAuthSession(instance,authSession.get());
    }

    /**
     * The target fields are package-private, which is why these setters, and this class, must stay
     * in the same package as DatabaseBackupManager.
     */
    public static void injectAuthSession(DatabaseBackupManager instance,AccountSession authSession){
        instance.authSession = authSession;
    }

    public static void injectLogger(DatabaseBackupManager instance,Logger logger){
        instance.logger = logger;
    }

    public static void injectFileStorage(DatabaseBackupManager instance,Storage fileStorage){
        instance.fileStorage = fileStorage;
    }

    public static void injectTaskRepository(DatabaseBackupManager instance,MaterialBase taskRepository){
        instance.taskRepository = taskRepository;
    }

    public static void injectUserRepository(DatabaseBackupManager instance,UserDao userRepository){
        instance.userRepository = userRepository;
    }
}
