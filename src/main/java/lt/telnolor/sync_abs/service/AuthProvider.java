/*
 * Exposes the signed-in user's identity, tokens, account and server address, some as current
 * values and some as RxJava Observables, plus an Observable permission check. getUserIdOrThrow is
 * declared to throw NoUserLoggedInException when no user is logged in.
 */
package lt.telnolor.sync_abs.service;

import android.accounts.Account;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import lt.telnolor.sync_abs.NoUserLoggedInException;

public interface AuthProvider {
    @NonNull
    Observable<Boolean> checkPermission(@NonNull String permission);

    @NonNull
    String getUserIdOrThrow() throws NoUserLoggedInException;

    boolean isLoggedIn();

    Observable<Boolean> observeLoggedIn();

    String getAuthToken();

    String getEmail();

    String getAccountName();

    Observable<String> observeAuthToken();

    String getServerUrl();

    Observable<Boolean> observeSyncEnabled();

    String getRefreshToken();

    String getUsername();

    Account getAccount();

}
