/*
 * Runs before each Retrofit request it is registered on and looks up the signed-in account on
 * every call. A token stored or removed later is therefore picked up without rebuilding the
 * interceptor. peekAuthToken reads only the cached token and never fetches a new one.
 */
package se.valrira.lroi.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import retrofit.RequestInterceptor;
import se.valrira.lroi.utils.AuthUtils;

/**
 * A Retrofit request interceptor adding the bearer token of the signed-in account, if any.
 */
public class ApiAuthInterceptor implements RequestInterceptor {

  private final Application application;
  private final AccountManager accountManager;
  private final String accountType;
  private final String authTokenType;

  public ApiAuthInterceptor(Application application, AccountManager accountManager, String accountType, String authTokenType) {
    this.application = application;
    this.accountManager = accountManager;
    this.accountType = accountType;
    this.authTokenType = authTokenType;
  }

  @Override public void intercept(RequestFacade request) {
    Account account = AuthUtils.getActiveAccount(application, accountType);
    String token = account == null ? null : accountManager.peekAuthToken(account, authTokenType);
    if (token != null) {
      // With no account or no cached token, the request goes out without this header.
      request.addHeader("Authorization", "Bearer " + token);
    }
  }
}
