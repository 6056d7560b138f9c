/*
 * Builds the sync event bus. It wraps an EventHub that is created with a log sink, so hub messages
 * go to the logger at debug level. The static typed keys describe every message exchanged: auth,
 * logout and recovery commands and their results, first-sync outcome, network changes, service and
 * job status, and item-source registration. The constructor registers each of the 17 keys before
 * any caller uses the bus. observe, post and subscribe then pass straight through to the hub, and
 * the key's type parameter ties each payload to its key.
 */
package app.sync.events;

import io.reactivex.Observable;
import io.reactivex.Observer;

import app.sync.events.payload.AuthCommand;
import app.sync.events.payload.AuthSuccess;
import app.sync.events.payload.NetworkEvent;
import app.sync.jobs.JobStatus;
import app.logging.Logger;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.events.DataChangeListener;
import lt.telnolor.sync_abs.core.events.EventHub;
import lt.telnolor.sync_abs.core.events.EventHubFactory;
import lt.telnolor.sync_abs.core.events.EventKey;

public class SyncEventBus implements EventBus {

    final public static String TAG = "a";

    //Events
    final public static EventKey<AuthCommand> COMMAND_AUTH =
            EventKey.of(AuthCommand.class).name("CommandAuth").build();

    /**
     * The Boolean payload is the only data sent with a cancel request.
     */
    final public static EventKey<Boolean> COMMAND_AUTH_CANCEL =
            EventKey.of(Boolean.class).name("CommandAuthCancel").build();

    /**
     * Recovery reuses the AuthCommand payload type used for login.
     */
    final public static EventKey<AuthCommand> COMMAND_RECOVERY =
            EventKey.of(AuthCommand.class).name("CommandRecovery").build();

    /**
     * Carries the state and transport flags of a network change.
     */
    final public static EventKey<NetworkEvent> NETWORK_CHANGED =
            EventKey.of(NetworkEvent.class).name("NetworkChanged").build();

    //Auth
    final public static EventKey<Boolean> LOGOUT =
            EventKey.of(Boolean.class).name("LOGOUT").build();

    /**
     * Marked sticky. COMMAND_SYNC_STATUS and COMMAND_JOB_INFO are also sticky; the other keys are
     * not.
     */
    final public static EventKey<Boolean> RESPONSE_LOGIN_LOADING =
            EventKey.of(Boolean.class).sticky().name("ResponseLoginLoading").build();

    /**
     * On success, the submitted credentials are sent together with the access token in one
     * payload.
     */
    final public static EventKey<AuthSuccess> RESPONSE_LOGIN_SUCCESS =
            EventKey.of(AuthSuccess.class).name("ResponseLoginSuccess").build();

    /**
     * Login failures carry the Throwable itself, not a message string.
     */
    final public static EventKey<Throwable> RESPONSE_LOGIN_FAIL =
            EventKey.of(Throwable.class).name("ResponseLoginFail").build();

    /**
     * The logout events mirror the login ones: a loading flag, a success flag and a failure
     * Throwable.
     */
    final public static EventKey<Boolean> RESPONSE_LOGOUT_LOADING =
            EventKey.of(Boolean.class).name("ResponseLogoutLoading").build();

    final public static EventKey<Boolean> RESPONSE_LOGOUT_SUCCESS =
            EventKey.of(Boolean.class).name("ResponseLogoutSuccess").build();

    final public static EventKey<Throwable> RESPONSE_LOGOUT_FAIL =
            EventKey.of(Throwable.class).name("ResponseLogoutFail").build();

    //Password Recovery
    final public static EventKey<JobStatus> PASS_RECOVERY_RESULT =
            EventKey.of(JobStatus.class).name("PassRecoveryResult").build();

    //First sync
    final public static EventKey<String> RESPONSE_SYNC_FIRST_SUCCESS =
            EventKey.of(String.class).name("ResponseSyncFirstSuccess").build();

    /**
     * Pairs with RESPONSE_SYNC_FIRST_SUCCESS, which carries a String.
     */
    final public static EventKey<Throwable> RESPONSE_SYNC_FIRST_FAIL =
            EventKey.of(Throwable.class).name("ResponseSyncFirstFail").build();

    //Job status
    final public static EventKey<SyncServiceStatusInfo> COMMAND_SYNC_STATUS =
            EventKey.of(SyncServiceStatusInfo.class).sticky().name("CommandSyncStatus").build();

    /**
     * Sticky; carries a JobStatus, whose status is marked non-null.
     */
    final public static EventKey<JobStatus> COMMAND_JOB_INFO =
            EventKey.of(JobStatus.class).sticky().name("CommandJobInfo").build();
    
    /**
     * Passes an ItemSource to whichever component subscribes to registration.
     */
    final public static EventKey<ItemSource> COMMAND_REGISTER =
            EventKey.of(ItemSource.class).name("CommandRegister").build();

    /**
     * Kept as a field so the logger behind the hub's sink can be replaced through setLogger.
     */
    private LogListener logListener;

    /**
     * Created once in the constructor; every public method delegates to it.
     */
    private EventHub eventBus;

    /**
     * Creates the hub before any registration, with the log sink attached. It then registers all
     * 17 keys declared above, in groups: logout, login, recovery, first sync, network, status,
     * registration. The observables that register returns are discarded here.
     */
    public SyncEventBus(Logger logger) {
        logListener = new LogListener(logger);
        eventBus  = EventHubFactory.create(logListener);

        eventBus.register(LOGOUT);
        eventBus.register(RESPONSE_LOGOUT_LOADING);
        eventBus.register(RESPONSE_LOGOUT_SUCCESS);
        eventBus.register(RESPONSE_LOGOUT_FAIL);

        eventBus.register(COMMAND_AUTH);
        eventBus.register(COMMAND_AUTH_CANCEL);
        eventBus.register(RESPONSE_LOGIN_LOADING);
        eventBus.register(RESPONSE_LOGIN_SUCCESS);
        eventBus.register(RESPONSE_LOGIN_FAIL);

        eventBus.register(COMMAND_RECOVERY);
        eventBus.register(PASS_RECOVERY_RESULT);

        eventBus.register(RESPONSE_SYNC_FIRST_SUCCESS);
        eventBus.register(RESPONSE_SYNC_FIRST_FAIL);

        eventBus.register(NETWORK_CHANGED);

        eventBus.register(COMMAND_SYNC_STATUS);
        eventBus.register(COMMAND_JOB_INFO);

        eventBus.register(COMMAND_REGISTER);
    }

    @Override
    public <T> Observable<T> observe(EventKey<T> event) {
        // Goes through register, which returns the key's observable, so keys that the constructor
        // did not list are handled by the same call.
        return eventBus.register(event);
    }

    @Override public <T> void post(EventKey<T> event, T value) {
        // The generic signature makes value match the key's declared type at compile time.
        eventBus.post(event, value);
    }

    @Override public <T> void subscribe(EventKey<T> event, Observer<T> observer) {
        // Attaches the observer through the hub, keyed like observe and post.
        eventBus.subscribe(event, observer);
    }

    /**
     * Forwards every hub log message to the logger at debug level, under the "EventBus" label.
     */
    private class LogListener implements DataChangeListener.LogSink {
        private Logger logger;

        public LogListener(Logger logger) {
            this.logger = logger;
        }

        @Override
        public void log(String message) {
            logger.debug("EventBus", message);
        }

        /**
         * Replaces the logger; messages logged after the call go to the new one.
         */
        public void setLogger(Logger logger) {
            this.logger = logger;
        }
    }
}
