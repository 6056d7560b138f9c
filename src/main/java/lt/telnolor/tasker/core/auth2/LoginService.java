/*
 * Runs login and password-recovery requests in response to event-bus commands. onCreate injects
 * dependencies, builds the ApiHolder and subscribes one observer to the auth command channel and
 * one to the recovery command channel. Each command picks a server from AppConfig.SERVER_ID or
 * buildUrl, builds an Observable for the request, runs it on the io scheduler and posts the
 * outcome on the main thread as a login success, login failure or recovery-result event. Login
 * also sets a loading flag and posts it on the bus when a request starts and again when it ends.
 * onDestroy disposes both bus subscriptions and any running request.
 */
package lt.telnolor.tasker.core.auth2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import lt.telnolor.network.entities.validation.Validatable;
import lt.telnolor.network.errors.exceptions.BaseNetworkException;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.AppConfig;
import lt.telnolor.tasker.core.auth2.recoverypass.EmailEntity;
import lt.telnolor.tasker.core.auth2.recoverypass.PasswordRecoveryRequest;
import lt.telnolor.tasker.core.auth2.recoverypass.PasswordRecoveryResult;
import lt.telnolor.tasker.core.auth2.token.AccessTokenFetcher;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.sync2.api.ApiFactory;
import lt.telnolor.tasker.core.sync2.api.ApiHolder;
import lt.telnolor.tasker.core.sync2.entities.AbstractAuthRequest;
import lt.telnolor.tasker.core.utils.AppUtils;

import app.logging.Logger;
import network.NetworkJobRunner;
import app.network.util.SingleEntryCache;
import app.sync.events.SyncEventBus;
import app.sync.events.payload.AuthCommand;
import app.sync.events.payload.AuthSuccess;
import app.sync.jobs.OperationStatus;

public class LoginService extends Service {

    public static final String TAG = LoginService.class.getSimpleName();

    @Inject
    ApiFactory tokenProvider;
    @Inject
    Logger logger;
    @Inject
    EventBus eventBus;

    /**
     * Built in onCreate from OAuth2Api and the injected factory, and null until then, so login and
     * recoverPassword rely on onCreate having run.
     */
    ApiHolder apiFactory;

    Disposable recoveryDisposable;
    /**
     * Tracks the running login: AuthObserver.onNext drops any command that arrives while this is
     * set and not disposed, and onDestroy disposes it.
     */
    Disposable authDisposable;
    /**
     * Holds the runner for the latest request, login or recovery; each new request overwrites it.
     */
    NetworkJobRunner currentCall;
    NetworkJobRunner loginCall;
    SingleEntryCache<String, String> keyValueCache;
    {
        keyValueCache = new SingleEntryCache<>();
    }

    /**
     * Mirrors the last value posted to RESPONSE_LOGIN_LOADING.
     */
    boolean loggingIn;

    Disposable authObserverDisposable;

    Observer<AuthCommand> authObserver = new AuthObserver();

    class AuthObserver implements Observer<AuthCommand> {

        @Override
        public void onSubscribe(Disposable d) {
            // Kept so onDestroy can end the COMMAND_AUTH subscription.
            authObserverDisposable = d;
        }

        @Override
        public void onNext(final AuthCommand command) {
            // ignore new commands while a login is still running
            if (authDisposable != null && !authDisposable.isDisposed()) {
                return;
            }
            // Posts loading=true before the request is built; onLoginComplete or onLoginError
            // later post false.
            setLoggingIn(true);
            // The cast expects the auth channel to carry AbstractAuthRequest credentials; any
            // other type throws ClassCastException here.
            final AbstractAuthRequest credentials = (AbstractAuthRequest)command.getCredentials();
            final String email = command.getEmail();
            String password = command.getPassword();
            // doOnError and doOnComplete sit before the scheduler switch, so the loading flag is
            // reset on the io thread; deliverLogin and deliverLoginError then post on the main
            // thread.
            authDisposable = login(email, password, credentials)
                    .doOnError(LoginService.this::onLoginError)
                    .doOnComplete(LoginService.this::onLoginComplete)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LoginService.this::deliverLogin, LoginService.this::deliverLoginError);
        }

        @Override
        public void onError(Throwable e) {
            LoginService.this.logger.errorWithThrowable(TAG, "ObserverAuth: ", e);
        }

        @Override
        public void onComplete() {

        }
    }

    Disposable recoveryObserverDisposable;

    Observer<AuthCommand> recoveryObserver = new RecoveryPassObserver();

    class RecoveryPassObserver implements Observer<AuthCommand> {
        @Override
        public void onSubscribe(Disposable d) {
            recoveryObserverDisposable = d;
        }

        @Override
        public void onNext(AuthCommand command) {
            // The cast expects recovery commands to carry an EmailEntity as credentials.
            EmailEntity email = (EmailEntity)command.getCredentials();
            // The command's email and password become recoverPassword's server and userName
            // parameters. Unlike login, a new recovery command is not dropped while one runs; it
            // overwrites recoveryDisposable.
            LoginService.this.recoveryDisposable = recoverPassword(command.getEmail(),
                    command.getPassword(), email)
                    .doOnError(e -> {})
                    .doOnComplete(() -> {})
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::deliverResult, this::handleError);
        }

        @Override
        public void onError(Throwable e) {
            LoginService.this.logger.errorWithThrowable(TAG, "ObserverPassRec: ", e);
        }

        @Override
        public void onComplete() {

        }

        private void deliverResult(final PasswordRecoveryResult result) throws Exception {
            deliverRecoveryResult(result);
        }

        private void handleError(Throwable e) throws Exception {
            LoginService.this.handleAuthError(e);
        }


    }

    void setLoggingIn(boolean b) {
        this.loggingIn = b;

        this.eventBus.post(SyncEventBus.RESPONSE_LOGIN_LOADING, b);
    }

    private Observable<AuthSuccess> login(String userName, String password, Validatable credentials) {

        // A fixed AppConfig.SERVER_ID wins; only when it is null is the server built from the two
        // arguments by buildUrl.
        String server = AppConfig.SERVER_ID;
        if (server == null) {
            server = buildUrl(userName, password);
        }

        currentCall = apiFactory.getForUrl(server);
        // Effectively final copy, so the lambda below can capture the server that was chosen.
        String serverUrl = server;
        // AccessTokenFetcher performs the token call. Each token it emits becomes an AuthSuccess
        // that carries the server used, with a null user name whenever SERVER_ID is fixed.
        return Observable.create(new AccessTokenFetcher(logger, currentCall, credentials))
                .map((accessToken) -> new AuthSuccess(AppConfig.SERVER_ID != null ? null : userName, serverUrl, credentials, accessToken));
    }

    private String buildUrl(String userName, String password) {
        return "https://" + userName + password;
    }

    private Observable<PasswordRecoveryResult> recoverPassword(final String server, String userName, EmailEntity entity) {

        String apiUrl = AppConfig.SERVER_ID;
        if (apiUrl == null) {
            apiUrl = buildUrl(server, userName);
        }
        currentCall = apiFactory.getForUrl(apiUrl);

        final PasswordRecoveryRequest request = new PasswordRecoveryRequest(logger, currentCall, entity);

        // Any emission from the request maps to a success result and its content is ignored;
        // failures reach handleAuthError through onError.
        return Observable.create(request)
                .map((in) -> new PasswordRecoveryResult(OperationStatus.FINISHED_SUCCESS));

    }

    private void onLoginComplete() throws Exception {
        setLoggingIn(false);
    }

    private void onLoginError(Throwable e) throws Exception {
        logger.errorWithThrowable(TAG, "error while logging in", e);
        setLoggingIn(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the lines below, which read tokenProvider and eventBus.
        AppComponentFactory.getComponent(this).injectLoginService(this);

        this.apiFactory = new ApiHolder(OAuth2Api.class, this.tokenProvider);
        this.eventBus.subscribe(SyncEventBus.COMMAND_AUTH, this.authObserver);
        this.eventBus.subscribe(SyncEventBus.COMMAND_RECOVERY, this.recoveryObserver);
    }

    @Override
    public void onDestroy() {
        // Disposing these stops the bus subscriptions and any request in flight, so no result is
        // posted after the service is destroyed.
        AppUtils.disposeAll(this.authObserverDisposable, this.recoveryObserverDisposable,
                this.authDisposable, this.recoveryDisposable);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns nothing; the service is started, and its work arrives only through the
        // bus subscriptions.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY the system does not recreate the service after killing it.
        return Service.START_NOT_STICKY;
    }

    /**
     * Posts a failed password recovery result; known network error types are attached to it.
     *
     * @param throwable the recovery error
     */
    private void handleAuthError(Throwable throwable) {

        if (throwable instanceof BaseNetworkException) {
           switch (((BaseNetworkException) throwable).getErrorType()) {
               // Only these four error types attach the exception to the result. Other network
               // error types and non-network throwables fall through to a plain failed result.
               case AUTH_NOT_FOUND: case GENERAL_TOO_MANY_REQUESTS: case AUTH_BAD_REQUEST_GENERAL:
               case AUTH_DOMAIN:
                   eventBus.post(SyncEventBus.PASS_RECOVERY_RESULT,
                           new PasswordRecoveryResult(OperationStatus.FINISHED_FAILED, ((BaseNetworkException) throwable)));
                   return;

           }
        }

        eventBus.post(SyncEventBus.PASS_RECOVERY_RESULT,
                new PasswordRecoveryResult(OperationStatus.FINISHED_FAILED));

    }

    private void deliverRecoveryResult(final PasswordRecoveryResult result) {
        eventBus.post(SyncEventBus.PASS_RECOVERY_RESULT, result);
    }

    private void deliverLogin(final AuthSuccess authSuccess) throws Exception {
        eventBus.post(SyncEventBus.RESPONSE_LOGIN_SUCCESS, authSuccess);
    }

    private void deliverLoginError(Throwable error) throws Exception {
        // The raw throwable is posted without sorting it by error type, unlike recovery errors.
        eventBus.post(SyncEventBus.RESPONSE_LOGIN_FAIL, error);
    }
}
