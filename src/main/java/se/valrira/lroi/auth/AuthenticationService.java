/*
 * Connects Android's account manager to the app's sign-in. onCreate builds one inner
 * authenticator, and onBind hands its binder to the system. Adding an account answers with the
 * login activity's intent, which the subclass's AuthAdapter supplies. A token request returns the
 * token already stored in the account manager for that account and token type, or the same login
 * intent when none is stored. The other authenticator calls return null. Subclasses supply
 * getAuthAdapter, which is read on every login answer rather than once at creation.
 */
package se.valrira.lroi.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import se.valrira.lroi.AuthAdapter;
import se.valrira.lroi.utils.BundleUtils;

/**
 * Hosts the account authenticator of the app's account type. New accounts are made by the login
 * activity; a token is the one stored at sign-in.
 */
public abstract class AuthenticationService extends Service {

  /**
   * Set in onCreate; Android runs onCreate before onBind, so onBind never sees it null.
   */
  private Authenticator authenticator;

  public abstract AuthAdapter getAuthAdapter();

  @Override public void onCreate() {
    super.onCreate();
    authenticator = new Authenticator();
  }

  @Override public IBinder onBind(Intent intent) {
    return authenticator.getIBinder();
  }

  private class Authenticator extends AbstractAccountAuthenticator {

    Authenticator() {
      super(AuthenticationService.this);
    }

    private Bundle loginIntent() {
      // A bundle holding only KEY_INTENT tells the account manager to start that activity instead
      // of delivering a result.
      return BundleUtils.createBundle(AccountManager.KEY_INTENT, getAuthAdapter().getLoginActivityIntent(AuthenticationService.this));
    }

    @Override public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
        String[] requiredFeatures, Bundle options) {
      return loginIntent();
    }

    @Override public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
        Bundle options) {
      // Reads only the token cached in the account manager, with no network call. An account or
      // type that was never given a token yields null and so leads to sign-in.
      String token = AccountManager.get(AuthenticationService.this).peekAuthToken(account, authTokenType);
      if (token == null) {
        return loginIntent();
      }
      // Name and type travel with the token, as the account manager expects in a successful
      // result.
      Bundle result = BundleUtils.createBundle(AccountManager.KEY_AUTHTOKEN, token);
      result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
      result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
      return result;
    }

    @Override public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
      return null;
    }

    @Override public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
      return null;
    }

    @Override public String getAuthTokenLabel(String authTokenType) {
      return null;
    }

    @Override public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
        Bundle options) {
      return null;
    }

    @Override public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
      return null;
    }
  }
}
