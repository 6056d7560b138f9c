/*
 * Keeps the signed-in session in the Android AccountManager. The first account of the configured
 * type holds the domain, credentials, tokens, owner guid, signature and last network-change time
 * as user-data strings, and this class reads and writes them for the sync layer through
 * AuthProvider. Being logged in only means such an account exists. Tokens are first stored by
 * registerAccount and renewed by observeLoggedIn, which fetches over the network runner and logs
 * the app out on auth errors. Owner data joins the account's stored guid with user and office rows
 * from the repositories. Most writes target getAccount(), so an account must exist before they
 * run.
 */
package lt.telnolor.tasker.core.auth2;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.base.Strings;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

import lt.telnolor.network.entities.AccessToken;
import lt.telnolor.network.errors.exceptions.BaseNetworkException;
import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.AppConfig;
import lt.telnolor.tasker.core.android.accountant.NoUserSignatureException;
import lt.telnolor.tasker.core.auth2.token.AccessTokenFetcher;
import lt.telnolor.tasker.core.dao.OfficeRepository;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.models.UserRole;
import lt.telnolor.tasker.core.models.core.OfficeEntity;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.sync2.NetworkProvider;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.sync2.entities.PasswordAuthRequest;
import lt.telnolor.tasker.core.sync2.entities.RefreshTokenAuthRequest;
import lt.telnolor.tasker.core.ui.commons.scan.Navigator;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.demo.R;

import app.logging.Logger;
import network.NetworkJobRunner;
import app.sync.events.SyncEventBus;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.OffsetDateTime;

public class AccountSession implements AuthProvider {

    /**
     * User-data keys on the account. Other keys such as "guid", "id", "signatureFile" and
     * "_signatureToUpdate" are written inline further down.
     */
    private static final String usernameKey = "TASKER_USERNAME";
    private static final String passwordKey = "TASKER_PASSWORD";
    private static final String domainUrlKey = "TASKER_DOMAIN_URL";
    private static final String lastNetworkChangeKey = "lastNetworkChangeTime";

    private static final String refreshTokenKey = "TASKER_REFRESH_TOKEN";
    private static final String accessTokenKey = "TASKER_ACCESS_TOKEN";
    private static final String accessTokenTypeKey = "TASKER_ACCESS_TOKEN_TYPE";
    private static final String accessTokenExpiryKey = "TASKER_ACCESS_TOKEN_EXPIRE_IN_SECONDS";

    public static final String logTag = "p";

    private final String accountType;
    private final Context context;
    private final DelegatingLogger errorLogger;
    private final Logger logger;
    private final OfficeRepository officeRepository;
    private final UserDao userRepository;
    private final NetworkProvider syncServiceFactory;
    private final EventBus eventBus;
    private final AppSettings appSettings;
    private final AccountManager accountManager;
    /**
     * One formatter is used both to format and to parse the network-change time, so a stored
     * string always parses back with the same pattern.
     */
    private final DateTimeFormatter dateTimeFormatter = DateTimeFormats.isoDateTimeFormatter();

    public AccountSession(@NotNull final Context context,
                          @NotNull final DelegatingLogger errorLogger,
                          @NotNull final Logger logger,
                          @NotNull final UserDao userRepository,
                          @NotNull final OfficeRepository officeRepository,
                          @NotNull final NetworkProvider syncServiceFactory,
                          @NotNull final EventBus eventBus,
                          @NotNull final AppSettings appSettings) {
        // Keeps the application context, which outlives the caller. It is used later for the
        // logout broadcast, login navigation and the IMEI lookup.
        this.context = context.getApplicationContext();
        this.errorLogger = errorLogger;
        this.logger = logger;
        this.userRepository = userRepository;
        this.officeRepository = officeRepository;
        this.syncServiceFactory = syncServiceFactory;
        this.eventBus = eventBus;
        this.appSettings = appSettings;

        accountManager = AccountManager.get(context);
        // Resolved once from a resource. Every lookup by getAccounts filters on this type, so all
        // state below lives on accounts of this type only.
        accountType = loadAccountType(context);
    }

    @NonNull
    @Override
    public Observable<Boolean> observeLoggedIn() {
        // Renews tokens on each subscription. The refresh-token request is built before
        // clearTokens runs, and clearTokens never touches the refresh token anyway, so the fetch
        // still has it. On success the new access and refresh tokens are stored and true is
        // emitted. On a network failure the access token stays cleared and false is emitted. Any
        // other exception reaches the subscriber through onError.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                final NetworkJobRunner service = syncServiceFactory.provideNetwork(getUsername());
                final RefreshTokenAuthRequest authRequest = new RefreshTokenAuthRequest(getServerUrl(), getAuthToken());
                final AccessTokenFetcher fetcher = new AccessTokenFetcher(logger, service, authRequest);
                try {
                    clearTokens();
                    final AccessToken accessToken = fetcher.fetchToken();
                    storeTokens(accessToken);
                    emitter.onNext(true);
                    emitter.onComplete();
                } catch (BaseNetworkException e) {
                    handleAuthError(e);
                    emitter.onNext(false);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Only the six auth error types listed log the user out. The local broadcast is synchronous,
     * so its receivers run before the event-bus post. Other network error types are ignored here,
     * and a non-network throwable is rethrown wrapped in a RuntimeException.
     */
    private void handleAuthError(final Throwable throwable) {
        if (throwable instanceof BaseNetworkException) {
            final BaseNetworkException networkException = (BaseNetworkException) throwable;
            switch (networkException.getErrorType()) {
                case AUTH_UNAUTHORIZED_GENERAL:
                case AUTH_UNAUTHORIZED_ROLE:
                case AUTH_UNAUTHORIZED_DISABLED:
                case AUTH_BAD_REQUEST_REFRESH_TOKEN_EXPIRED:
                case AUTH_BAD_REQUEST_GENERAL:
                case AUTH_BAD_REQUEST_REFRESH_TOKEN_INVALID:
                    logger.errorWithThrowable(logTag, "Error getting new token. Logging out", throwable);
                    LocalBroadcastManager.getInstance(context).sendBroadcastSync(new Intent(SyncService.ACTION_LOGOUT));
                    eventBus.post(SyncEventBus.LOGOUT, true);
                    break;
            }
        } else {
            throw new RuntimeException(throwable);
        }

    }

    /**
     * No token or network check is made; one stored account of this type counts as logged in.
     */
    @Override
    public boolean isLoggedIn() {
        return getAccounts().length > 0;
    }

    /**
     * Application owner.
     *
     * @return user
     */
    @Nullable
    public OwnerEntity getOwnerEntity() {
        // With no account the result is null. With an account but no stored guid or no matching
        // user row, an owner is still returned, with only the signature fields filled.
        final Account account = getAccount();
        if (account == null) {
            return null;
        }
        final OwnerEntity result = new OwnerEntity();

        final String guid = readGuid(account);
        if (guid != null) {
            final UserEntity user = userRepository.getByGuid(guid);
            if (user != null) {
                result.setUser(user);
                if (user.getOfficeGuid() != null) {
                    final OfficeEntity office = officeRepository.getByGuid(user.getOfficeGuid());
                    result.setOffice(office);
                }
            }
        }

        result.setSignatureFile(accountManager.getUserData(account, "signatureFile"));
        // Boolean.parseBoolean treats a missing value as false, so an account that never stored a
        // signature reports no pending update.
        result.set_signatureToUpdate(Boolean.parseBoolean(accountManager.getUserData(account, "_signatureToUpdate")));

        return result;
    }

    /**
     * Removes the refresh token as well as the access token, type and expiry. After this,
     * getAuthToken can only return a value left under the alternate key.
     */
    public void clearSession() {
        accountManager.setUserData(getAccount(), refreshTokenKey, null);
        clearTokens();
    }

    @Override
    public String getUsername() {
        // Returns the server domain, not a person's name. AppConfig.SERVER_ID wins when set;
        // otherwise the value stored by storeDomain is used.
        if (!isLoggedIn()) {
            return null;
        }
        String domain = AppConfig.SERVER_ID;
        if (TextUtils.isEmpty(domain)) {
            domain = accountManager.getUserData(getAccount(), domainUrlKey);
        }
        // When the domain key is empty, the value under the alternate key is moved onto
        // domainUrlKey and the alternate key is cleared. If both are empty, null is written and
        // returned.
        if (TextUtils.isEmpty(domain)) {
            domain = accountManager.getUserData(getAccount(), "TASKER_DIMAIN_URL");
            accountManager.setUserData(getAccount(), domainUrlKey, domain);
            accountManager.setUserData(getAccount(), "TASKER_DIMAIN_URL", null);
        }
        return domain;
    }

    @NotNull
    @Override
    public String getUserIdOrThrow() throws NoUserLoggedInException {
        final Account account = getAccount();
        if (account == null) {
            logger.debug(logTag, "account is null");
            // Opens the login screen as a side effect before throwing, so every caller that hits a
            // missing account also triggers navigation.
            navigateToLogin();
            throw new NoUserLoggedInException("account is null");
        }
        // Returns the guid written by saveOwner or migrateLegacyUser for this account.
        return readGuid(account);
    }

    private void navigateToLogin() {
        Navigator.INSTANCE.openLoginFresh(context);
    }


    public boolean isUserRegistered() {
        final OwnerEntity owner = getOwnerEntity();
        if (owner == null) {
            return false;
        }
        if (owner.getUser() == null) {
            return false;
        }
        // A user row alone is not enough; the user's index must also be set.
        return owner.getUser().index() != null;
    }

    /**
     * @param database db
     * @return user
     */
    public UserEntity migrateLegacyUser(SQLiteDatabase database) {
        // Copies a user row from the given database, keyed by the account's numeric "id", into a
        // UserEntity and stores its index as the account's guid. The result is null when there is
        // no account, no id, no matching row, or the id is not a number.
        logger.info(logTag, "migrateAccountant called");
        final Account[] accounts = getAccounts();

        final Account accountant;
        final String id;
        UserEntity user = null;
        Cursor cursor = null;
        if (accounts.length == 0) {
            return null;
        } else {
            accountant = accounts[0];
            try {
                id = accountManager.getUserData(accountant, "id");
                if (id == null) {
                    return null;
                }
                // Long.parseLong keeps the selection numeric; for example, id "42" becomes the
                // selection "id = 42", while "4a" throws NumberFormatException and ends in null.
                cursor = database.query("user", null, "id = " + Long.parseLong(id), null, null, null, null);
                if (cursor == null) {
                    return null;
                }
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return null;
                }
                logger.info(logTag, "migrateAccountant moved to first");
                user = new UserEntity();
                user.unpack(cursor);
                logger.info(logTag, "migrateAccountant unpacked");
                // Writing the guid here is what lets getOwnerEntity and getUserIdOrThrow find this
                // user afterwards.
                accountManager.setUserData(accountant, "guid", user.index());
                cursor.close();
                return user;
            } catch (NumberFormatException e) {
                CrashReporter.logException(e);
                logger.errorWithThrowable(logTag, "bad format", e);
                return null;
            }
        }
    }

    @Nullable
    public OffsetDateTime getLastNetworkChangeTime() {
        final Account account = getAccount();
        if (account == null) {
            return null;
        }
        try {
            final String lastNetworkChangeTimeString = accountManager.getUserData(account, lastNetworkChangeKey);
            // A missing or empty value means no change was recorded. An unparseable value is
            // logged and also treated as absent.
            if (Strings.isNullOrEmpty(lastNetworkChangeTimeString)) {
                return null;
            }
            return OffsetDateTime.parse(lastNetworkChangeTimeString, dateTimeFormatter);
        } catch (DateTimeParseException e) {
            logger.errorWithThrowable(logTag, lastNetworkChangeKey, e);
            return null;
        }
    }

    @Nullable
    @Override
    public Account getAccount() {
        // Only the first account of the type is ever used, even when several exist.
        final Account[] accounts = getAccounts();
        return accounts.length > 0 ? accounts[0] : null;
    }

    public Account[] getAccounts() {
        return accountManager.getAccountsByType(accountType);
    }

    /**
     * The account is named after the login username, and its password is stored by AccountManager.
     * Adding returns false when the account cannot be added, and in that case nothing else is
     * stored.
     */
    public boolean registerAccount(final String accountName, final PasswordAuthRequest authRequest, final AccessToken accessToken) {
        logger.debug(logTag, "registerAccountNew started");
        if (accountName == null) {
            throw new IllegalArgumentException("Cant register without domain!");
        }
        if (authRequest == null) {
            throw new IllegalArgumentException("Cant register without credentials!");
        }
        if (accessToken == null) {
            throw new IllegalArgumentException("Cant register without accessToken!");
        }
        final Account account = new Account(authRequest.getUsername(), accountType);

        final boolean success = accountManager.addAccountExplicitly(account, authRequest.getPassword(), null);
        if (!success) {
            logger.debug(logTag, "registerAccountNew failed");
            return false;
        }
        // These three stores write through getAccount(), so they reach the new account only when
        // it is the first one of the type.
        storeDomain(accountName);
        storeTokens(accessToken);
        storeCredentials(authRequest);
        logger.debug(logTag, "registerAccountNew success");
        return true;
    }

    public void storeDomain(String domain) {
        accountManager.setUserData(getAccount(), domainUrlKey, domain);
    }

    /**
     * Saves the plain username and password as user data. getAccountName and getRefreshToken read
     * these two values back.
     */
    public void storeCredentials(final PasswordAuthRequest authRequest) {
        final Account acc = getAccount();
        accountManager.setUserData(acc, usernameKey, authRequest.getUsername());
        accountManager.setUserData(acc, passwordKey, authRequest.getPassword());
    }

    private String readGuid(Account account) {
        return accountManager.getUserData(account, "guid");
    }

    /**
     * The expiry is saved as the decimal string of getExpiresIn(); for example, 3600 becomes
     * "3600".
     */
    private void storeTokens(final AccessToken accessToken) {
        final Account acc = getAccount();
        accountManager.setUserData(acc, accessTokenKey, accessToken.getAccessToken());
        accountManager.setUserData(acc, refreshTokenKey, accessToken.getRefreshToken());
        accountManager.setUserData(acc, accessTokenTypeKey, accessToken.getTokenType());
        accountManager.setUserData(acc, accessTokenExpiryKey, String.valueOf(accessToken.getExpiresIn()));
    }

    /**
     * The refresh token is deliberately kept, so observeLoggedIn can still renew after this.
     */
    private void clearTokens() {
        final Account acc = getAccount();
        accountManager.setUserData(acc, accessTokenKey, null);
        accountManager.setUserData(acc, accessTokenTypeKey, null);
        accountManager.setUserData(acc, accessTokenExpiryKey, null);
    }

    /**
     * Does nothing without an account. The stored string uses the shared formatter, so
     * getLastNetworkChangeTime parses it back.
     */
    public void setLastNetworkChangeTime(@NotNull final OffsetDateTime lastNetworkChangeTime) {
        final Account account = getAccount();
        if (account == null) {
            return;
        }
        accountManager.setUserData(account, lastNetworkChangeKey, lastNetworkChangeTime.format(dateTimeFormatter));
    }


    protected void saveOffice(OfficeEntity office) {
        Preconditions.checkNotNull(office);

        // The office guid is the lookup value passed to existsByAlias. A known office is updated
        // in place, and a new one is inserted.
        if (!officeRepository.existsByAlias(office.getGuid())) {
            officeRepository.insert(office);
        } else {
            officeRepository.update(office);
        }
    }

    @NonNull
    @Override
    public Observable<Boolean> checkPermission(@NonNull final String s) {
        // Despite the interface name, this stores the given string as the signature file path,
        // marks it for update and emits true.
        return Observable.create(emitter -> storeSignature(s, emitter));
    }

    private Boolean hasSignature() {
        return !Strings.isNullOrEmpty(accountManager.getUserData(getAccount(), "signatureFile"));
    }

    /**
     * Writes the owner's guid onto the account first, then inserts or updates the user row
     * depending on whether a row with that guid already exists. Any office is saved last.
     */
    public void saveOwner(@Nullable OwnerEntity owner) {
        if (owner == null) {
            CrashReporter.logMessage(Log.WARN, logTag, "owner is null");
            return;
        }
        final UserEntity user = owner.getUser();
        final Account account = getAccount();
        accountManager.setUserData(account, "guid", user.index());
        final UserEntity prev = userRepository.getByGuid(user.index());
        // A user without a role is saved as ROLE_DEVICE, and the missing role is logged with a
        // synthetic exception for diagnosis.
        if (user.getRole() == null) {
            user.setRole(UserRole.ROLE_DEVICE);
            logger.errorWithThrowable(logTag, "NO ROLE", new IllegalArgumentException("user with guid = " + user.index() + " has no role"));
        }

        // Links the user to its office before the row is written, so the stored user carries the
        // office guid.
        if (owner.isOffice()) {
            user.setOfficeGuid(owner.getOffice().getGuid());
        }
        if (prev != null) {
            if (user.getRole() == null) {
                CrashReporter.logMessage(Log.ERROR, logTag, "role was null");
                user.setRole(UserRole.ROLE_DEVICE);
            }
            userRepository.update(user);
        } else {
            if (user.getRole() == null) {
                user.setRole(UserRole.ROLE_DEVICE);
                CrashReporter.logMessage(Log.ERROR, logTag, "role was null");
            }
            userRepository.insert(user);
        }

        if (owner.isOffice()) {
            saveOffice(owner.getOffice());
        }
    }

    @Override
    public String getAccountName() {
        if (!isLoggedIn()) {
            return null;
        }
        // Returns the username saved by storeCredentials, not the account's own name.
        return accountManager.getUserData(getAccount(), usernameKey);
    }

    @Override
    @NonNull
    public Observable<Boolean> observeSyncEnabled() {
        // Emits true when a signature path is stored. Otherwise the thrown
        // NoUserSignatureException is delivered through onError by Observable.create.
        return Observable.create(emitter -> requireSignature(emitter));
    }

    @Override
    public String getAuthToken() {
        if (!isLoggedIn()) {
            return null;
        }
        // The token returned here is the stored refresh token; observeLoggedIn uses it to request
        // new tokens.
        String refreshTokenValue = accountManager.getUserData(getAccount(), refreshTokenKey);
        if (!Strings.isNullOrEmpty(refreshTokenValue)) {
            return refreshTokenValue;
        }

        // migrate from TASKER_REFREASH_TOKEN key
        refreshTokenValue = accountManager.getUserData(getAccount(), "TASKER_REFREASH_TOKEN");
        // If the main key is empty, the value found under the alternate key is moved onto
        // refreshTokenKey and the alternate key is cleared. With both empty, the alternate key's
        // value, null or empty, is returned.
        if (!Strings.isNullOrEmpty(refreshTokenValue)) {
            accountManager.setUserData(getAccount(), refreshTokenKey, refreshTokenValue);
            accountManager.setUserData(getAccount(), "TASKER_REFREASH_TOKEN", null);
        }

        return refreshTokenValue;
    }

    @Override
    public Observable<String> observeAuthToken() {
        // Emits the owner guid, not a token. With no account it opens login and errors with
        // NoUserLoggedInException.
        return Observable.create(emitter -> emitGuid(emitter));
    }


    @Override
    public String getRefreshToken() {
        if (!isLoggedIn()) {
            return null;
        }
        // Returns the password stored by storeCredentials.
        return accountManager.getUserData(getAccount(), passwordKey);
    }

    String loadAccountType(final Context context) {
        if (context == null) {
            return null;
        }
        // A null context yields a null account type. The constructor always passes a non-null
        // context.
        return context.getResources().getString(R.string.account_type);
    }

    public String getDomain() {
        return normalizeDomain(getUsername());
    }

    @SuppressLint("CheckResult")
    public Observable<OwnerEntity> getOwnerObservable() {
        // The owner is read once when this method is called, not on subscription. Later
        // subscribers therefore see that snapshot, or an empty stream when there was no account.
        final OwnerEntity owner = getOwnerEntity();
        if (owner == null) {
            return Observable.empty();
        }
        return Observable.just(owner);
    }

    @Override
    public String getServerUrl() {
        // Returns a device identifier, tried in order: the app unique identifier, then on Android
        // Q and above the stored identifier. On older versions the IMEI is used, which is also
        // saved for later calls. The stored identifier is the last fallback.
        final String applicationUniqueIdentifier = appSettings.getApplicationUniqueIdentifier();
        if (applicationUniqueIdentifier != null) {
            return applicationUniqueIdentifier;
        }
        //get from storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return appSettings.getUniqueIdentifier();
        }
        // uuid = imei and save for future
        try {
            final String imei = AppUtils.getDeviceImei(context);
            if (imei == null) {
                //no imei, get from storage
                return appSettings.getUniqueIdentifier();
            } else {
                appSettings.setUniqueIdentifier(imei);
                return imei;
            }
        } catch (SecurityException e) {
            // Reading the IMEI can be denied by permission. That case is logged at debug level and
            // falls through to the stored identifier.
            errorLogger.debugWithThrowable(logTag, "imei", e);
        }
        return appSettings.getUniqueIdentifier();
    }

    public static String normalizeDomain(@Nullable final String domain) {
        // Null or empty input gives "", so callers always get a non-null string.
        if (Strings.isNullOrEmpty(domain)) {
            return "";
        }
        return domain.replace("https://", "")
                .replace(".jobboard.example", "")
                .replace("http://", "");
    }


    @SuppressLint("CheckResult")
    public void deleteAccount() {
        logger.debug(logTag, "deleteAccount");
        // Without an account there is nothing to remove, and no stream is created.
        if (!isLoggedIn()) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                // API 22 and above uses the bundle-based removeAccount; older versions use the
                // boolean-future overload. Both report through the same emitter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    removeAccountNewApi(emitter);
                } else {
                    removeAccountOldApi(emitter);
                }
            }
        }).subscribe(this::onAccountDeleted, this::onAccountDeleteFailed);
    }

    private void onAccountDeleted(@NotNull Boolean isSuccessful) throws Exception {
        logger.debug(logTag, String.format("Delete account %s!", isSuccessful ? "success" : "fail"));
    }

    private void onAccountDeleteFailed(@NotNull Throwable throwable) throws Exception {
        logger.errorWithThrowable(logTag, "Delete account fail!", throwable);
    }

    private void requireSignature(@NotNull ObservableEmitter<Boolean> emitter) throws Exception {
        if (hasSignature()) {
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            throw new NoUserSignatureException();
        }
    }

    /**
     * getUserIdOrThrow throws when no account exists, and Observable.create turns that into
     * onError.
     */
    private void emitGuid(@NotNull ObservableEmitter<String> emitter) throws Exception {
        emitter.onNext(getUserIdOrThrow());
        emitter.onComplete();
    }

    private void storeSignature(String signatureFilePath, @NotNull ObservableEmitter<Boolean> emitter) throws Exception {
        final Account account = getAccount();
        accountManager.setUserData(account, "signatureFile", signatureFilePath);
        accountManager.setUserData(account, "_signatureToUpdate", String.valueOf(true));
        emitter.onNext(true);
        emitter.onComplete();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void removeAccountNewApi(@NotNull final ObservableEmitter<Boolean> emitter) {
        // Called from the callback, getResult returns the finished outcome. The removal flag is
        // read from KEY_BOOLEAN_RESULT in the result bundle, and failures are passed on through
        // onError.
        accountManager.removeAccount(getAccount(), null, new AccountManagerCallback<Bundle>() {
            @Override
            public void run(final AccountManagerFuture<Bundle> future) {
                try {
                    logger.debug(logTag, "removeAccountNewApi");
                    final Bundle result = future.getResult();
                    final boolean booleanResult = result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT);
                    emitter.onNext(booleanResult);
                    emitter.onComplete();
                } catch (IOException e) {
                    emitter.onError(e);
                } catch (OperationCanceledException e) {
                    emitter.onError(e);
                } catch (AuthenticatorException e) {
                    emitter.onError(e);
                }
            }
        }, null);
    }

    private void removeAccountOldApi(@NotNull final ObservableEmitter<Boolean> emitter) {
        // Same flow as the newer overload, but the future itself carries the Boolean result.
        accountManager.removeAccount(getAccount(), new AccountManagerCallback<Boolean>() {
            @Override
            public void run(final AccountManagerFuture<Boolean> future) {
                try {
                    logger.debug(logTag, "removeAccountOldApi");
                    final Boolean isRemoved = future.getResult();
                    emitter.onNext(isRemoved);
                    emitter.onComplete();
                } catch (OperationCanceledException e) {
                    emitter.onError(e);
                } catch (IOException e) {
                    emitter.onError(e);
                } catch (AuthenticatorException e) {
                    emitter.onError(e);
                }
            }
        }, null);
    }

    /**
     * Does nothing without an account or owner. An owner with a signature writes its path and
     * update flag, and one without clears both keys, so hasSignature turns false.
     */
    public void storeOwnerSignature(OwnerEntity owner) {
        final Account acc = getAccount();
        if (acc == null) {
            return;
        }
        if (owner == null) {   //todo to repo
            return;
        }
        if (owner.isSignature()) {
            accountManager.setUserData(acc, "signatureFile", owner.getSignatureFile());
            // Boolean.toString gives "true" or "false", matching what getOwnerEntity parses back.
            accountManager.setUserData(acc, "_signatureToUpdate", Boolean.toString(owner.get_signatureToUpdate()));
        } else {
            accountManager.setUserData(acc, "signatureFile", null);
            accountManager.setUserData(acc, "_signatureToUpdate", null);
        }
    }

    private String describeAccounts(final Account[] accounts) {
        // Returns one "acc.name: <name>" line per account, or "no accounts" for an empty array.
        if (accounts.length == 0) {
            return "no accounts";
        }
        final StringBuilder builder = new StringBuilder();
        for (final Account account : accounts) {
            builder.append("acc.name: " + account.name);
            builder.append("\n");
        }
        return builder.toString();
    }

    public void logoutRemote() {
        // The network runner is chosen by the stored domain from getUsername. The logout request
        // is sent with the value getEmail returns.
        final NetworkJobRunner network = syncServiceFactory.provideNetwork(getUsername());
        network.execute(new LogoutRequest(logger, getEmail()));
    }

    @Override
    public String getEmail() {
        if (!isLoggedIn()) {
            return null;
        }
        // Returns the stored access token, the value under accessTokenKey.
        return accountManager.getUserData(getAccount(), accessTokenKey);
    }
}
