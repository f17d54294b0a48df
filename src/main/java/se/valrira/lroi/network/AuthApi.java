/*
 * Retrofit 1 interface for the authentication server: password, Google and Microsoft sign-in and
 * sign-up, token refresh and revocation, profile fetch, and password change and reset. Methods
 * that return a value run synchronously on the calling thread, while those ending in a Callback
 * parameter run asynchronously and report the parsed response or error to that callback.
 */
package se.valrira.lroi.network;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;

import se.valrira.lroi.auth.model.AccessToken;
import se.valrira.lroi.auth.model.ChangePasswordRequest;
import se.valrira.lroi.auth.model.DUser;
import se.valrira.lroi.auth.model.GoogleSignupUserRequest;
import se.valrira.lroi.auth.model.GoogleUserCredentials;
import se.valrira.lroi.auth.model.MicrosoftSignupUserRequest;
import se.valrira.lroi.auth.model.MicrosoftUserCredentials;
import se.valrira.lroi.auth.model.RefreshTokenCredentials;
import se.valrira.lroi.auth.model.ResetPassword;
import se.valrira.lroi.auth.model.RevocationRequest;
import se.valrira.lroi.auth.model.SocialSignInAuthResponse;
import se.valrira.lroi.auth.model.UserCredentials;

public interface AuthApi {

    /**
     * Blocking form of the password sign-in, so it must not be called on the Android main thread.
     */
    @POST("/oauth/authorize")
    AccessToken authorize(@Body UserCredentials userCredentials);

    /**
     * Same endpoint as above in asynchronous form; both send UserCredentials as the request body.
     */
    @POST("/oauth/authorize")
    void authorize(@Body UserCredentials userCredentials, Callback<AccessToken> callback);


    /**
     * Synchronous only, so callers must already be off the main thread.
     */
    @POST("/oauth/refresh")
    AccessToken refreshAccessToken(@Body RefreshTokenCredentials refreshTokenCredentials);

    @POST("/oauth/revoke")
    void revoke(@Body RevocationRequest revocationRequest, Callback<String> callback);


    /**
     * Returns the raw JSON tree, leaving parsing to the caller.
     */
    @GET("/api/user/me")
    void me(Callback<JsonElement> callback);

    @POST("/api/user")
    void signup(@Body DUser signupUserRequest, Callback<String> callback);

    @POST("/api/user/google")
    void googleSignup(@Body GoogleSignupUserRequest req, Callback<SocialSignInAuthResponse> callback);

    @POST("/api/user/microsoft")
    void microsoftSignup(@Body MicrosoftSignupUserRequest req, Callback<SocialSignInAuthResponse> callback);

    @POST("/oauth/authorize/google")
    void authorizeGoogle(@Body GoogleUserCredentials googleCreds, Callback<SocialSignInAuthResponse> callback);

    @POST("/oauth/authorize/microsoft")
    void authorizeMicrosoft(@Body MicrosoftUserCredentials microsoftUserCredentials, Callback<SocialSignInAuthResponse> callback);

    /**
     * The only call that takes the Authorization header explicitly; the caller passes the full
     * header value.
     */
    @POST("/api/user/me/password")
    void changePassword(@Header("Authorization") String bearerToken, @Body ChangePasswordRequest changePasswordRequest, Callback<JsonElement> callback);

    @POST("/api/user/password/reset")
    void resetPassword(@Body ResetPassword resetPassword, Callback<JsonElement> callback);
}
