/*
 * Pairs a token string and a token type hint with the client credentials passed to the superclass
 * constructor. Neither added field has a setter, so both stay fixed after construction.
 */
package se.valrira.lroi.auth.model;

public class RevocationRequest extends ClientCredentials {

  private String token;
  private String token_type_hint;

  public RevocationRequest(ClientCredentials clientCredentials, String tokenString, String tokenTypeHint) {
    super(clientCredentials);
    this.token = tokenString;
    this.token_type_hint = tokenTypeHint;
  }

  public String getToken() {
    return token;
  }

  public String getToken_type_hint() {
    return token_type_hint;
  }

}
