package se.valrira.lroi.auth.model;

/**
 * Token answer of the Google and Microsoft sign-in and sign-up calls.
 */
public class SocialSignInAuthResponse {

  private String access_token;
  private String refresh_token;
  private long expires_in;
  private String token_type;
  private String user_id;

  public boolean hasUserId() {
    return user_id != null && !user_id.isEmpty();
  }

  public String getUserId() {
    return user_id;
  }

  public String getAccessToken() {
    return access_token;
  }

  public String getRefreshToken() {
    return refresh_token;
  }
}
