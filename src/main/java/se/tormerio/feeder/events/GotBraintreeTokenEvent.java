/*
 * Carries one token string, returned by getBraintreeClientToken and never reassigned here.
 */
package se.tormerio.feeder.events;

public class GotBraintreeTokenEvent {
  private String token;

  public GotBraintreeTokenEvent(String token) {
    this.token = token;
  }

  public String getBraintreeClientToken() {
    return token;
  }
}
