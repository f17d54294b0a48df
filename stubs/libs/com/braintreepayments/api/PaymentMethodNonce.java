/* Stand-in for Braintree's Drop-in (com.braintreepayments.api:drop-in 6.17.0), which needs Braintree's servers and a database and work libraries it brings; billing is not rebuilt. Only the members the app calls. See DropInClient. */
package com.braintreepayments.api;

/** A one-time reference to a payment method, for the app's server to charge or store. */
public class PaymentMethodNonce {

    private final String string;

    PaymentMethodNonce(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
