package se.valrira.lroi.auth.model;

/**
 * Token answer of /oauth/authorize and /oauth/refresh.
 */
public class AccessToken {

  private String access_token;
  private String token_type;
  private long expires_in;
  private String refresh_token;
  private String user_id;

  public String getAccessToken() {
    return access_token;
  }

  public String getTokenType() {
    return token_type;
  }

  public long getExpiresIn() {
    return expires_in;
  }

  public String getRefreshToken() {
    return refresh_token;
  }

  public String getUserId() {
    return user_id;
  }
}
