package se.valrira.lroi.auth.model;

/**
 * OAuth client id and secret, sent in the body of every token request.
 */
public class ClientCredentials {

  private String client_id;
  private String client_secret;

  public ClientCredentials(String clientId, String clientSecret) {
    this.client_id = clientId;
    this.client_secret = clientSecret;
  }

  public ClientCredentials(ClientCredentials clientCredentials) {
    this(clientCredentials.client_id, clientCredentials.client_secret);
  }
}
