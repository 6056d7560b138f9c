/*
 * Plugs the app into the Android account framework. Adding an account hands the system an intent
 * for LoginActivity to start, getAuthToken throws IllegalArgumentException, and every other
 * operation returns null. AndroidAuthenticatorService creates a new instance on each bind and
 * returns its binder.
 */
package lt.telnolor.tasker.core.auth2.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import lt.telnolor.tasker.core.auth2.LoginActivity;

public class AccountAuthenticator extends AbstractAccountAuthenticator {

    public static final String TAG = AccountAuthenticator.class.getSimpleName();

    /**
     * Kept to build the LoginActivity intent in addAccount.
     */
    Context context;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        Intent intent = new Intent(context, LoginActivity.class);
        //packaging this intent and returning to AccountsManager who will find the appropriate activity and start it
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        throw new IllegalArgumentException("not implemented");
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        return null;
    }
}
