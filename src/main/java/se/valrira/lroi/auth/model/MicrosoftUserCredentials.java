package se.valrira.lroi.auth.model;

/**
 * The Microsoft client credentials.
 */
public class MicrosoftUserCredentials extends ClientCredentials {

  private String grant_type;
  private String id_token;
  private String username;

  /**
   * Credentials to obtain OAuth token
   *
   * @param clientCredentials Cred for client
   * @param username username
   * @param id_token Microsoft id token
   * @param grantType grant type
   */
  public MicrosoftUserCredentials(ClientCredentials clientCredentials, String username, String id_token, String grantType) {
    // Client id and secret come from the given ClientCredentials through the parent constructor.
    super(clientCredentials);
    this.grant_type = grantType;
    this.id_token = id_token;
    this.username = username;
  }

  public String getGrantType() {
    return grant_type;
  }

  public String getIdToken() {
    return id_token;
  }

  public String getUsername() {
    return username;
  }

  /**
   * Builder for Microsoft/User credentials
   */
  public static class Builder {

    private String grant_type;
    /**
     * Holds the Microsoft id token despite its name; build() passes it on as id_token.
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
      return new MicrosoftUserCredentials.Builder(new ClientCredentials(clientId, clientSecret));
    }


    /**
     * Creates a builder from existing client credentials
     *
     * @param clientCredentials OAuth client credentials
     */
    public static Builder with(ClientCredentials clientCredentials) {
      return new MicrosoftUserCredentials.Builder(clientCredentials);
    }

    /**
     * Finish building OAuth token; the password is passed on as the id token
     * @return MicrosoftUserCredentials
     */
    public MicrosoftUserCredentials build() {
      // Argument order matches the constructor: username, then the token, then the grant type.
      return new MicrosoftUserCredentials(clientCredentials, username, password, grant_type);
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
     * The value set here ends up as id_token, not as a password.
     */
    public MicrosoftUserCredentials.Builder setPassword(String password) {
      this.password = password;
      return this;
    }

    public MicrosoftUserCredentials.Builder setUsername(String username) {
      this.username = username;
      return this;
    }
  }
}
