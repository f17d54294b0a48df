/* Stand-in for Braintree's Drop-in (com.braintreepayments.api:drop-in 6.17.0), which needs Braintree's servers and a database and work libraries it brings; billing is not rebuilt. Only the members the app calls. See DropInClient. */
package com.braintreepayments.api;

public class DropInResult {

    private final PaymentMethodNonce paymentMethodNonce;

    DropInResult(PaymentMethodNonce paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;
    }

    public PaymentMethodNonce getPaymentMethodNonce() {
        return paymentMethodNonce;
    }
}
