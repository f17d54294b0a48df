/*
 * Adds a refresh token and grant type to the client credentials passed to the superclass
 * constructor. Neither added field has a setter, so both stay fixed after construction.
 */
package se.valrira.lroi.auth.model;

public class RefreshTokenCredentials extends ClientCredentials {

  private String refresh_token;
  private String grant_type;

  public RefreshTokenCredentials(ClientCredentials clientCredentials, String refreshToken, String grantType) {
    super(clientCredentials);
    this.refresh_token = refreshToken;
    this.grant_type = grantType;
  }

  public String getGrantType() {
    return grant_type;
  }

  public String getRefreshToken() {
    return refresh_token;
  }

}
