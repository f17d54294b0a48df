/*
 * Carries the values for a Google signup request: username, access token, country, preferred
 * language and accepted terms version. The constructor sets all five values, and the setters can
 * replace any of them later.
 */
package se.valrira.lroi.auth.model;

public class GoogleSignupUserRequest {

  private String accessToken;
  private String country;
  private String preferredLanguage;
  /**
   * Integer rather than int, so the version can be left null.
   */
  private Integer tosVersion;
  private String username;

  /**
   * Parameters run username, access token, country, language, version, which differs from the
   * field order.
   */
  public GoogleSignupUserRequest(String username, String accessToken, String country, String preferredLanguage, Integer tosVersion) {
    this.username = username;
    this.accessToken = accessToken;
    this.country = country;
    this.preferredLanguage = preferredLanguage;
    this.tosVersion = tosVersion;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public String getCountry() {
    return country;
  }

  public String getPreferredLanguage() {
    return preferredLanguage;
  }

  public Integer getTosVersion() {
    return tosVersion;
  }

  public String getUsername() {
    return username;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setPreferredLanguage(String preferredLanguage) {
    this.preferredLanguage = preferredLanguage;
  }

  public void setTosVersion(Integer tosVersion) {
    this.tosVersion = tosVersion;
  }

  public void setUsername(String username) {
    this.username = username;
  }


}
