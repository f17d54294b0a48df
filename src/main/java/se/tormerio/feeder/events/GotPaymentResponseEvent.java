/*
 * Reports a payment outcome through transactionId alone. The no-argument constructor leaves it
 * null, and isSuccess is true only when it is non-null.
 */
package se.tormerio.feeder.events;

public class GotPaymentResponseEvent {

  String transactionId;

  public GotPaymentResponseEvent() {
    this.transactionId = null;
  }

  public GotPaymentResponseEvent(String transactionId) {
    this.transactionId = transactionId;
  }

  public String getTransactionId() {
    return transactionId;
  }

  public boolean isSuccess() {
    return (transactionId != null);
  }
}
