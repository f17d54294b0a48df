/* Stand-in for Braintree's Drop-in (com.braintreepayments.api:drop-in 6.17.0), which needs Braintree's servers and a database and work libraries it brings; billing is not rebuilt. Only the members the app calls. See DropInClient. */
package com.braintreepayments.api;

/** What the drop-in asks the buyer for; the stand-in shows no form, so it only holds it. */
public class DropInRequest {

    private int cardholderNameStatus;
    private ThreeDSecureRequest threeDSecureRequest;

    public void setCardholderNameStatus(int cardholderNameStatus) {
        this.cardholderNameStatus = cardholderNameStatus;
    }

    public void setThreeDSecureRequest(ThreeDSecureRequest threeDSecureRequest) {
        this.threeDSecureRequest = threeDSecureRequest;
    }
}
