package se.valrira.lroi.auth.model;

/**
 * The Google client credentials.
 */
public class GoogleUserCredentials extends ClientCredentials {

  private String access_token;
  private String grant_type;
  private String username;

  /**
   * Credentials to obtain OAuth token
   *
   * @param clientCredentials Cred for client
   * @param username username
   * @param access_token Google access token
   * @param grantType grant type
   */
  public GoogleUserCredentials(ClientCredentials clientCredentials, String username, String access_token, String grantType) {
    // Client id and secret come from the given ClientCredentials through the parent constructor.
    super(clientCredentials);
    this.grant_type = grantType;
    this.access_token = access_token;
    this.username = username;
  }

  public String getAccessToken() {
    return access_token;
  }

  public String getGrantType() {
    return grant_type;
  }

  public String getUsername() {
    return username;
  }

  /**
   * Builder for Google/User credentials
   */
  public static class Builder {

    private String grant_type;
    /**
     * Holds the Google access token despite its name; build() passes it on as access_token.
     */
    private String password;
    private String username;
    private final ClientCredentials clientCredentials;

    /**
     * private constructor to create builder class, use static methods .with() to create a builder
     * */
    private Builder(ClientCredentials credentials) {
      // No grant type is preset, so build() without setGrantType leaves grant_type null.
      this.clientCredentials = credentials;
    }


    /**
     * Creates a builder from a client id and secret
     *
     * @param clientId Client ID
     * @param clientSecret Client Secret
     */

    public static Builder with(String clientId, String clientSecret) {
      return new Builder(new ClientCredentials(clientId, clientSecret));
    }


    /**
     * Creates a builder from existing client credentials
     *
     * @param clientCredentials OAuth client credentials
     */
    public static Builder with(ClientCredentials clientCredentials) {
      return new Builder(clientCredentials);
    }

    /**
     * Finish building OAuth token; the password is passed on as the access token
     * @return GoogleUserCredentials
     */
    public GoogleUserCredentials build() {
      // Argument order matches the constructor: username, then the token, then the grant type.
      return new GoogleUserCredentials(clientCredentials, username, password, grant_type);
    }

    /**
     * Set grant type
     *
     * @param grantType grant type
     * @return Builder
     */
    public Builder setGrantType(String grantType) {
      this.grant_type = grantType;
      return this;
    }

    /**
     * The value set here ends up as access_token, not as a password.
     */
    public Builder setPassword(String password) {
      this.password = password;
      return this;
    }

    public Builder setUsername(String username) {
      this.username = username;
      return this;
    }
  }
}
