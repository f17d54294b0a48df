/*
 * Callback for a remove action, receiving the id string of the item to remove.
 */
package se.tormerio.feeder.ui.paymentMethods;

public interface OnPaymentActionClickListener {

  void onRemoveClick(String id);
}
