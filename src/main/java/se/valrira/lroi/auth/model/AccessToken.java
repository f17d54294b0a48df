package se.valrira.lroi.auth.model;

/**
 * Token answer of /oauth/authorize and /oauth/refresh.
 */
public class AccessToken {

  private String access_token;
  private String refresh_token;

  public String getAccessToken() {
    return access_token;
  }

  public String getRefreshToken() {
    return refresh_token;
  }
}
