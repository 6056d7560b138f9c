/*
 * Dagger injector that fills a MatesDialog's fields from seven providers. It is built through
 * create or the constructor. On each injectMembers call it takes a value from every provider and
 * assigns it. Six values go to the BaseDialogFragment fields through that class's static
 * injectors, and the last goes to currentUser.
 */
package lt.telnolor.tasker.core.dialogs;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import app.task.repository.MaterialBase;

public final class MatesDialogMembersInjector implements MembersInjector<MatesDialog> {
    private final Provider<EventLogger> helperProvider;

    private final Provider<MaterialBase> databaseProvider;

    private final Provider<ScreenLogger> screenLoggerProvider;

    private final Provider<app.logging.Logger> loggerProvider;

    private final Provider<DelegatingLogger> delegatingLoggerProvider;

    private final Provider<SettingsSingleton> resourceProvider;

    private final Provider<AccountSession> authProvider;

    /**
     * Each provider is paired with its target purely by parameter position, so the argument order
     * must match the order used in injectMembers.
     */
    public MatesDialogMembersInjector(Provider<EventLogger> helperProvider,
            Provider<MaterialBase> databaseProvider, Provider<ScreenLogger> screenLoggerProvider,
            Provider<app.logging.Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
            Provider<SettingsSingleton> resourceProvider, Provider<AccountSession> authProvider) {
        this.helperProvider = helperProvider;
        this.databaseProvider = databaseProvider;
        this.screenLoggerProvider = screenLoggerProvider;
        this.loggerProvider = loggerProvider;
        this.delegatingLoggerProvider = delegatingLoggerProvider;
        this.resourceProvider = resourceProvider;
        this.authProvider = authProvider;
    }

    /**
     * A static factory that does the same as the constructor.
     */
    public static MembersInjector<MatesDialog> create(Provider<EventLogger> helperProvider,
            Provider<MaterialBase> databaseProvider, Provider<ScreenLogger> screenLoggerProvider,
            Provider<app.logging.Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
            Provider<SettingsSingleton> resourceProvider, Provider<AccountSession> authProvider) {
        return new MatesDialogMembersInjector(helperProvider, databaseProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, resourceProvider, authProvider);
    }

    /**
     * Static and writing the field directly. This works because currentUser is package-private and
     * both classes share a package.
     */
    public static void injectCurrentUser(MatesDialog instance, AccountSession currentUser) {
        instance.currentUser = currentUser;
    }

    @Override
    public void injectMembers(MatesDialog instance) {
        // get() is called again on every injection. Whether a value is shared across dialogs
        // depends on how each binding is scoped.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, helperProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, databaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, resourceProvider.get());
        // currentUser is set last, after all base-class fields.
        injectCurrentUser(instance, authProvider.get());
    }
}
