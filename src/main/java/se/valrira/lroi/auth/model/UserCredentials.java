package se.valrira.lroi.auth.model;

/**
 * The type User credentials.
 */
public class UserCredentials extends ClientCredentials {

  private String username;
  private String password;
  private String grant_type;
  /**
   * Set only by the five-argument constructor and has no getter.
   */
  private String access_token;

  /**
   * The User credentials for requesting an authorization key
   *
   * @param clientCredentials OAuth client credentials
   * @param username username
   * @param password user password
   * @param grantType grant type
   */

  public UserCredentials(ClientCredentials clientCredentials, String username, String password, String grantType) {
    // This form leaves access_token null.
    super(clientCredentials);
    this.username = username;
    this.password = password;
    this.grant_type = grantType;
  }

  /**
   * Stores the given value as access token instead of password; the Boolean only distinguishes
   * this overload.
   */
  public UserCredentials(ClientCredentials clientCredentials, String username, String password,
      String grantType, Boolean nullable) {
    super(clientCredentials);
    this.grant_type = grantType;
    this.access_token = password;
    this.username = username;
  }

  public String getGrantType() {
    return grant_type;
  }

  /**
   * Null for objects made by the five-argument constructor, which puts its value into access_token
   * instead.
   */
  public String getPassword() {
    return password;
  }

  public String getUsername() {
    return username;
  }


  /**
   * Builder for credentials
   */
  public static class Builder {

    /**
     * Fixed in with(); grant type, password and username start null.
     */
    private final ClientCredentials clientCredentials;
    private String grant_type;
    private String password;
    private String username;

    /**
     * private constructor to create builder class, use static methods .with() to create a builder
     */
    private Builder(ClientCredentials credentials) {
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
     * Finish building OAuth token
     *
     * @return UserCredentials
     */
    public UserCredentials build() {
      // Always uses the four-argument constructor, so credentials from this builder never carry an
      // access_token.
      return new UserCredentials(clientCredentials, username, password, grant_type);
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

    /** User password */
    public Builder setPassword(String password) {
      this.password = password;
      return this;
    }

    /** Username */
    public Builder setUsername(String username) {
      this.username = username;
      return this;
    }
  }

}
