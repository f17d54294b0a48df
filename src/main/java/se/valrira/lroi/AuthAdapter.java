/*
 * Wraps a Retrofit AuthApi built in the constructor and turns each server call into either a
 * success or a typed failure on the caller's Callback. Password sign-in, Google and Microsoft
 * sign-in, and the social sign-ups all store tokens through storeAccount, which leaves a single
 * account of the configured type. Signout and a refused token refresh both go through
 * removeAccount. createApiAuthenticator renews the access token on 401 responses while holding a
 * lock on the adapter, so that adapter runs one refresh at a time. Instances come only from
 * Builder, which must supply every setting except the log level and the language interceptor.
 */
package se.valrira.lroi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.net.Proxy;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import se.valrira.lroi.auth.ApiAuthLanguageInterceptor;
import se.valrira.lroi.auth.model.AccessToken;
import se.valrira.lroi.auth.model.ChangePasswordRequest;
import se.valrira.lroi.auth.model.ClientCredentials;
import se.valrira.lroi.auth.model.DUser;
import se.valrira.lroi.auth.model.GoogleSignupUserRequest;
import se.valrira.lroi.auth.model.GoogleUserCredentials;
import se.valrira.lroi.auth.model.MicrosoftSignupUserRequest;
import se.valrira.lroi.auth.model.MicrosoftUserCredentials;
import se.valrira.lroi.auth.model.RefreshTokenCredentials;
import se.valrira.lroi.auth.model.ResetPassword;
import se.valrira.lroi.auth.model.RevocationRequest;
import se.valrira.lroi.auth.model.SocialSignInAuthFailure;
import se.valrira.lroi.auth.model.SocialSignInAuthResponse;
import se.valrira.lroi.auth.model.UserCredentials;
import se.valrira.lroi.network.AuthApi;
import se.valrira.lroi.network.PasswordChangeFailure;
import se.valrira.lroi.network.PasswordResetFailure;
import se.valrira.lroi.network.SigninFailure;
import se.valrira.lroi.network.SignoutFailure;
import se.valrira.lroi.network.SignupFailure;
import se.valrira.lroi.utils.AuthUtils;
import se.valrira.lroi.utils.Callback;
import se.valrira.lroi.utils.Utils;

/**
 * Signs the user in and out against the auth server. The signed-in account is kept in
 * AccountManager under the user's e-mail, with the access token as its auth token and the refresh
 * token as its password.
 */
public class AuthAdapter {

  /**
   * Told, with the application context, that the token could not be refreshed and the account is
   * gone.
   */
  public interface AuthFailListener {
    /**
     * Runs on the thread that made the refused request, while the authenticator still holds its
     * lock on the adapter.
     */
    void onAuthFail(Context context);
  }

  private final AccountManager accountManager;
  private final String accountType;
  /**
   * Key under which the access token is stored as the account's auth token.
   */
  private final String authTokenType;
  private final Context applicationContext;
  private final ClientCredentials clientCredentials;
  /**
   * Screen that getLoginActivityIntent opens.
   */
  private final Class<? extends Activity> loginActivityClass;
  private final AuthApi authApi;

  private AuthAdapter(Builder builder) {
    // Each required setting is passed to Utils.checkNotNull before any field is assigned. The log
    // level has a default and the language interceptor is optional, so neither is checked.
    for (Object required : new Object[] {builder.accountManager, builder.accountType, builder.authTokenType,
        builder.applicationContext, builder.clientCredentials, builder.endpoint, builder.loginActivityClass}) {
      Utils.checkNotNull(required);
    }
    accountManager = builder.accountManager;
    accountType = builder.accountType;
    authTokenType = builder.authTokenType;
    applicationContext = builder.applicationContext;
    clientCredentials = builder.clientCredentials;
    loginActivityClass = builder.loginActivityClass;

    // The authenticator from createApiAuthenticator is not attached to this client, so its
    // synchronous refreshAccessToken call cannot trigger that authenticator again.
    RestAdapter.Builder restBuilder = new RestAdapter.Builder()
        .setEndpoint(builder.endpoint)
        .setClient(new OkClient(new OkHttpClient()))
        .setConverter(new GsonConverter(new Gson()))
        .setLogLevel(builder.retrofitLogLevel);
    if (builder.authLanguageInterceptor != null) {
      restBuilder.setRequestInterceptor(builder.authLanguageInterceptor);
    }
    authApi = restBuilder.build().create(AuthApi.class);
  }

  public UserCredentials createPasswordUserCredentials(String email, String password) {
    // Combines the configured client credentials with the e-mail and password under the "password"
    // grant type, which is the form signin sends.
    return UserCredentials.Builder.with(clientCredentials).setUsername(email).setPassword(password)
        .setGrantType("password").build();
  }

  /**
   * Calls back with the access token once the account is stored.
   */
  public void signin(final UserCredentials credentials, final Callback<String, SigninFailure> callback) {
    authApi.authorize(credentials, new retrofit.Callback<AccessToken>() {
      @Override public void success(AccessToken token, Response response) {
        // The account is stored under the credentials' user name before the caller is told of
        // success. If that name is empty or the token is null, nothing is stored, yet success is
        // still called.
        storeAccount(credentials.getUsername(), token.getAccessToken(), token.getRefreshToken());
        callback.success(token.getAccessToken());
      }

      @Override public void failure(RetrofitError error) {
        // NETWORK for an unreachable server, BAD_CREDENTIALS for status 400 or 401, and UNEXPECTED
        // otherwise.
        callback.failure(signinFailure(error));
      }
    });
  }

  public GoogleUserCredentials googleSignInUserCredentials(String accessToken, String email) {
    // The accessToken argument travels in the password field with grant type "google". The e-mail
    // becomes the user name and, on success, the account name.
    return GoogleUserCredentials.Builder.with(clientCredentials).setUsername(email).setPassword(accessToken)
        .setGrantType("google").build();
  }

  public void googleSignInAuthorization(GoogleUserCredentials credentials,
      Callback<SocialSignInAuthResponse, SocialSignInAuthFailure> callback) {
    // socialSignin both stores the account on success and builds the typed failure; the Microsoft
    // path shares it.
    authApi.authorizeGoogle(credentials, socialSignin(credentials.getUsername(), callback));
  }

  public MicrosoftUserCredentials microsoftSignInUserCredentials(String idToken, String email) {
    // Same shape as the Google credentials, but the idToken goes in the password field with grant
    // type "microsoft".
    return MicrosoftUserCredentials.Builder.with(clientCredentials).setUsername(email).setPassword(idToken)
        .setGrantType("microsoft").build();
  }

  public void microsoftSignInAuthorization(MicrosoftUserCredentials credentials,
      Callback<SocialSignInAuthResponse, SocialSignInAuthFailure> callback) {
    authApi.authorizeMicrosoft(credentials, socialSignin(credentials.getUsername(), callback));
  }

  public void googleSignup(GoogleSignupUserRequest request, Callback<SocialSignInAuthResponse, SignupFailure> callback) {
    // A successful social sign-up also signs the user in, because socialSignup stores the returned
    // tokens under the request's user name.
    authApi.googleSignup(request, socialSignup(request.getUsername(), callback));
  }

  public void microsoftSignup(MicrosoftSignupUserRequest request, Callback<SocialSignInAuthResponse, SignupFailure> callback) {
    authApi.microsoftSignup(request, socialSignup(request.getUsername(), callback));
  }

  /**
   * Creates the user; the user handed back carries the id the server gave it. No one is signed in.
   */
  public void signup(final DUser user, final Callback<DUser, SignupFailure> callback) {
    // The response body is converted to a String and read as the new user's id.
    authApi.signup(user, new retrofit.Callback<String>() {
      @Override public void success(String id, Response response) {
        try {
          // Example: a body of "42" sets id 42. A null body also throws NumberFormatException here
          // and is skipped like any other non-number.
          user.setId(Long.valueOf(id));
        } catch (NumberFormatException ignored) {
          // an id that is no number stays unset
        }
        // The same DUser instance the caller passed in is handed back, with its id now set.
        callback.success(user);
      }

      @Override public void failure(RetrofitError error) {
        callback.failure(signupFailure(error));
      }
    });
  }

  public void passwordReset(ResetPassword resetPassword, final Callback<Void, PasswordResetFailure> callback) {
    authApi.resetPassword(resetPassword, new retrofit.Callback<JsonElement>() {
      @Override public void success(JsonElement body, Response response) {
        // The body is ignored; any response Retrofit reports as success counts.
        callback.success(null);
      }

      @Override public void failure(RetrofitError error) {
        // Unlike sign-in, no HTTP status is inspected, so every non-network error becomes
        // UNEXPECTED.
        callback.failure(isNetwork(error) ? PasswordResetFailure.NETWORK : PasswordResetFailure.UNEXPECTED);
      }
    });
  }

  /**
   * A wrong old password is BAD_CREDENTIALS; a missing or rejected access token is
   * INVALID_ACCESS_TOKEN.
   */
  public void changePassword(ChangePasswordRequest request, final Callback<Void, PasswordChangeFailure> callback) {
    // This check runs before any request. With no active account or no cached token, the callback
    // fails synchronously on the caller's thread and nothing goes over the network.
    String token = getAccessToken();
    if (token == null) {
      callback.failure(PasswordChangeFailure.INVALID_ACCESS_TOKEN);
      return;
    }
    // The bearer header is passed explicitly, because this adapter's RestAdapter carries at most
    // the language interceptor.
    authApi.changePassword("Bearer " + token, request, new retrofit.Callback<JsonElement>() {
      @Override public void success(JsonElement body, Response response) {
        callback.success(null);
      }

      @Override public void failure(RetrofitError error) {
        // Example: a 400 gives BAD_CREDENTIALS. A non-network error with no response gives status
        // 0 and so becomes UNEXPECTED.
        int status = status(error);
        callback.failure(isNetwork(error) ? PasswordChangeFailure.NETWORK
            : status == 400 ? PasswordChangeFailure.BAD_CREDENTIALS
            : status == 401 ? PasswordChangeFailure.INVALID_ACCESS_TOKEN : PasswordChangeFailure.UNEXPECTED);
      }
    });
  }

  /**
   * Revokes the access token on the server when asked to, removes the account, then calls back.
   * The account is removed whatever the server says; only an unreachable server is a failure.
   */
  public void signout(boolean revokeToken, final Callback<Void, SignoutFailure> callback) {
    // The account is captured before the request, so the callbacks remove this same account even
    // if the active account changes while the revoke is in flight.
    final Account account = getActiveAccount();
    String token = getAccessToken();
    // Without revocation, or with no token to revoke, the account is removed at once and success
    // is reported synchronously. A null account is ignored by removeAccount.
    if (!revokeToken || token == null) {
      removeAccount(account);
      callback.success(null);
      return;
    }
    // The third argument names the kind of token being revoked.
    authApi.revoke(new RevocationRequest(clientCredentials, token, "access_token"), new retrofit.Callback<String>() {
      @Override public void success(String body, Response response) {
        removeAccount(account);
        callback.success(null);
      }

      // The account is removed before the outcome is chosen, so even a NETWORK failure leaves the
      // user signed out locally.
      @Override public void failure(RetrofitError error) {
        removeAccount(account);
        if (isNetwork(error)) {
          callback.failure(SignoutFailure.NETWORK);
        } else {
          callback.success(null);
        }
      }
    });
  }

  public Intent getLoginActivityIntent(Context context) {
    // A non-Activity context, such as the application context, needs FLAG_ACTIVITY_NEW_TASK to
    // start an activity. An Activity context keeps the current task.
    Intent intent = new Intent(context, loginActivityClass);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    return intent;
  }

  public boolean isSignedIn() {
    // True whenever an account of the configured type is found; the token itself is not checked.
    return getActiveAccount() != null;
  }

  public Account getActiveAccount() {
    return AuthUtils.getActiveAccount(applicationContext, accountType);
  }

  /**
   * On a 401 the authenticator refreshes the access token with the stored refresh token and retries
   * with the new one. When the server refuses the refresh, the account is removed and the listener
   * is told.
   */
  public Authenticator createApiAuthenticator(final AuthFailListener listener) {
    return new Authenticator() {
      @Override public Request authenticate(Proxy proxy, com.squareup.okhttp.Response response) {
        // priorResponse is set only when this response answers a retried request. Each request
        // therefore gets at most one refresh attempt, and a refused new token cannot loop.
        if (response.priorResponse() != null) {
          return null; // the retried request was refused as well
        }
        // Concurrent 401 responses wait here in turn, so at most one of them performs the refresh.
        synchronized (AuthAdapter.this) {
          Account account = getActiveAccount();
          if (account == null) {
            return null;
          }
          // Example: a request sent with Bearer A while the store now holds B. Because B differs
          // from A, the request is retried with B without a second refresh.
          String current = accountManager.peekAuthToken(account, authTokenType);
          if (current != null && !("Bearer " + current).equals(response.request().header("Authorization"))) {
            return withBearer(response, current); // refreshed meanwhile by another request
          }
          try {
            // This call is synchronous, so the retried request waits for it. The refresh token is
            // read from the account's password.
            AccessToken token = authApi.refreshAccessToken(new RefreshTokenCredentials(clientCredentials,
                accountManager.getPassword(account), "refresh_token"));
            // Replaces both the stored access token and the stored refresh token with the new
            // pair.
            storeAccount(account.name, token.getAccessToken(), token.getRefreshToken());
            return withBearer(response, token.getAccessToken());
          } catch (RetrofitError error) {
            // A network error keeps the account so a later request can try again. Any other error,
            // such as the server refusing the refresh token, signs the user out.
            if (!isNetwork(error)) {
              removeAccount(account);
              listener.onAuthFail(applicationContext);
            }
            return null;
          }
        }
      }

      @Override public Request authenticateProxy(Proxy proxy, com.squareup.okhttp.Response response) {
        return null;
      }
    };
  }

  private static Request withBearer(com.squareup.okhttp.Response response, String token) {
    // header() replaces the existing Authorization value instead of adding a second one.
    return response.request().newBuilder().header("Authorization", "Bearer " + token).build();
  }

  private String getAccessToken() {
    Account account = getActiveAccount();
    // peekAuthToken returns only the token cached in AccountManager, without prompting or
    // fetching; the result is null when none is set.
    return account == null ? null : accountManager.peekAuthToken(account, authTokenType);
  }

  /**
   * Makes the named account the only one of its type, holding the given tokens.
   */
  private void storeAccount(String name, String accessToken, String refreshToken) {
    // An empty name or a null access token stores nothing and leaves any current account in place.
    if (TextUtils.isEmpty(name) || accessToken == null) {
      return;
    }
    Account account = new Account(name, accountType);
    // Every other account of this type is removed first, so at most one account of the type
    // remains.
    for (Account other : accountManager.getAccountsByType(accountType)) {
      if (!other.equals(account)) {
        removeAccount(other);
      }
    }
    // addAccountExplicitly returns false when the account already exists, for example when the
    // same e-mail signs in again. The refresh token is then written with setPassword instead.
    if (!accountManager.addAccountExplicitly(account, refreshToken, null)) {
      accountManager.setPassword(account, refreshToken);
    }
    // This runs after the account is known to exist, either as a new account or as an updated one.
    accountManager.setAuthToken(account, authTokenType, accessToken);
  }

  private void removeAccount(Account account) {
    if (account != null) {
      accountManager.removeAccountExplicitly(account);
    }
  }

  /**
   * The account is named by the e-mail, or by the server's user id when no e-mail is known.
   */
  private retrofit.Callback<SocialSignInAuthResponse> socialSignin(final String email,
      final Callback<SocialSignInAuthResponse, SocialSignInAuthFailure> callback) {
    return new retrofit.Callback<SocialSignInAuthResponse>() {
      @Override public void success(SocialSignInAuthResponse body, Response response) {
        // Example: with a null e-mail and a user id of "u1", the account is named "u1".
        storeAccount(email != null ? email : body.getUserId(), body.getAccessToken(), body.getRefreshToken());
        callback.success(body);
      }

      @Override public void failure(RetrofitError error) {
        SigninFailure failure = signinFailure(error);
        SocialSignInAuthFailure user = null;
        // The error body is parsed only for BAD_CREDENTIALS, that is status 400 or 401; other
        // failures carry no e-mail or names.
        if (failure == SigninFailure.BAD_CREDENTIALS) {
          try {
            user = (SocialSignInAuthFailure) error.getBodyAs(SocialSignInAuthFailure.class);
          } catch (RuntimeException ignored) {
            // a body that is no JSON names no one
          }
        }
        // The failure kind is kept either way; only the e-mail and names come from the parsed
        // body.
        callback.failure(user == null ? new SocialSignInAuthFailure(failure, null, null, null)
            : new SocialSignInAuthFailure(failure, user.getEmail(), user.getFirstName(), user.getLastName()));
      }
    };
  }

  private retrofit.Callback<SocialSignInAuthResponse> socialSignup(final String email,
      final Callback<SocialSignInAuthResponse, SignupFailure> callback) {
    return new retrofit.Callback<SocialSignInAuthResponse>() {
      @Override public void success(SocialSignInAuthResponse body, Response response) {
        // Unlike socialSignin, there is no fallback to a user id. A null or empty e-mail leaves no
        // account stored, yet success is still reported.
        storeAccount(email, body.getAccessToken(), body.getRefreshToken());
        callback.success(body);
      }

      @Override public void failure(RetrofitError error) {
        callback.failure(signupFailure(error));
      }
    };
  }

  private static boolean isNetwork(RetrofitError error) {
    // Retrofit reports NETWORK for I/O failures, such as no connection or a timeout, where no HTTP
    // status exists.
    return error.getKind() == RetrofitError.Kind.NETWORK;
  }

  private static int status(RetrofitError error) {
    // 0 stands for no HTTP response; it matches none of the status checks and so falls through to
    // UNEXPECTED.
    return error.getResponse() == null ? 0 : error.getResponse().getStatus();
  }

  private static SigninFailure signinFailure(RetrofitError error) {
    int status = status(error);
    return isNetwork(error) ? SigninFailure.NETWORK
        : status == 400 || status == 401 ? SigninFailure.BAD_CREDENTIALS : SigninFailure.UNEXPECTED;
  }

  private static SignupFailure signupFailure(RetrofitError error) {
    int status = status(error);
    // Example: 409 gives CONFLICT, 400 gives BAD_REQUEST, and 401 or 500 give UNEXPECTED.
    return isNetwork(error) ? SignupFailure.NETWORK
        : status == 409 ? SignupFailure.CONFLICT
        : status == 400 ? SignupFailure.BAD_REQUEST : SignupFailure.UNEXPECTED;
  }

  /**
   * Setters may be called in any order; the required settings are checked only when build()
   * constructs the adapter.
   */
  public static class Builder {

    private AccountManager accountManager;
    private String accountType;
    private String authTokenType;
    private Context applicationContext;
    private ClientCredentials clientCredentials;
    private String endpoint;
    private Class<? extends Activity> loginActivityClass;
    /**
     * Retrofit logging stays off unless a level is set.
     */
    private RestAdapter.LogLevel retrofitLogLevel = RestAdapter.LogLevel.NONE;
    /**
     * Optional; when null, the RestAdapter gets no request interceptor.
     */
    private ApiAuthLanguageInterceptor authLanguageInterceptor;

    public Builder setAccountManager(AccountManager accountManager) {
      this.accountManager = accountManager;
      return this;
    }

    public Builder setAccountType(String accountType) {
      this.accountType = accountType;
      return this;
    }

    public Builder setApplicationContext(Context applicationContext) {
      this.applicationContext = applicationContext;
      return this;
    }

    public Builder setAuthTokenType(String authTokenType) {
      this.authTokenType = authTokenType;
      return this;
    }

    public Builder setClientCredentials(ClientCredentials clientCredentials) {
      this.clientCredentials = clientCredentials;
      return this;
    }

    public Builder setEndpoint(String endpoint) {
      this.endpoint = endpoint;
      return this;
    }

    public Builder setLoginActivityClass(Class<? extends Activity> loginActivityClass) {
      this.loginActivityClass = loginActivityClass;
      return this;
    }

    public Builder setRetrofitLogLevel(RestAdapter.LogLevel retrofitLogLevel) {
      this.retrofitLogLevel = retrofitLogLevel;
      return this;
    }

    public Builder setAuthLanguageInterceptor(ApiAuthLanguageInterceptor authLanguageInterceptor) {
      this.authLanguageInterceptor = authLanguageInterceptor;
      return this;
    }

    public AuthAdapter build() {
      return new AuthAdapter(this);
    }
  }
}
