package lt.telnolor.sync_abs.service;

import android.accounts.Account;

import androidx.annotation.NonNull;

import j.b.b0;

import lt.telnolor.sync_abs.NoUserLoggedInException;

/**
 * Gives the login state, tokens and account details of the current user, and exposes reactive
 * streams of login, token and sync-enabled changes.
 */
public interface AuthProvider {
    @NonNull
    b0<Boolean> checkPermission(@NonNull String permission);

    @NonNull
    String getUserIdOrThrow() throws NoUserLoggedInException;

    boolean isLoggedIn();

    b0<Boolean> observeLoggedIn();

    String getAuthToken();

    String getEmail();

    String getAccountName();

    b0<String> observeAuthToken();

    String getServerUrl();

    b0<Boolean> observeSyncEnabled();

    String getRefreshToken();

    String getUsername();

    Account getAccount();

}
