/*
 * Single-method callback that hands its implementer a selected PaymentMethod.
 */
package se.tormerio.feeder.camera.details.subscription.dialog;

import se.tormerio.feeder.model.PaymentMethod;

public interface OnStringPickerListener {
    void onStringSelected(PaymentMethod selectedItem);
}
