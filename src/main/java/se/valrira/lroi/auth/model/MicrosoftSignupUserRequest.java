/*
 * Carries the values for a Microsoft signup request: username, token, country, preferred language
 * and accepted terms version. The constructor sets all five values, and the setters can replace
 * any of them later.
 */
package se.valrira.lroi.auth.model;

public class MicrosoftSignupUserRequest {

  private String country;
  private String preferredLanguage;
  /**
   * Stored as accessToken but read and written through getToken and setToken, and passed in as the
   * constructor's token argument.
   */
  private String accessToken;
  private Integer tosVersion;
  private String username;

  /**
   * Integer tosVersion may be null.
   */
  public MicrosoftSignupUserRequest(String username, String token, String country, String preferredLanguage, Integer tosVersion) {
    this.username = username;
    this.accessToken = token;
    this.country = country;
    this.preferredLanguage = preferredLanguage;
    this.tosVersion = tosVersion;
  }

  public String getCountry() {
    return country;
  }

  public String getPreferredLanguage() {
    return preferredLanguage;
  }

  public String getToken() {
    return accessToken;
  }

  public Integer getTosVersion() {
    return tosVersion;
  }

  public String getUsername() {
    return username;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setPreferredLanguage(String preferredLanguage) {
    this.preferredLanguage = preferredLanguage;
  }

  public void setToken(String token) {
    this.accessToken = token;
  }

  public void setTosVersion(Integer tosVersion) {
    this.tosVersion = tosVersion;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
