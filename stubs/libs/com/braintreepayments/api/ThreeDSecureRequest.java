/* Stand-in for Braintree's Drop-in (com.braintreepayments.api:drop-in 6.17.0), which needs Braintree's servers and a database and work libraries it brings; billing is not rebuilt. Only the members the app calls. See DropInClient. */
package com.braintreepayments.api;

public class ThreeDSecureRequest {

    private String amount;
    private String email;
    private String versionRequested;
    private ThreeDSecurePostalAddress billingAddress;
    private ThreeDSecureAdditionalInformation additionalInformation;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVersionRequested(String versionRequested) {
        this.versionRequested = versionRequested;
    }

    public void setBillingAddress(ThreeDSecurePostalAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setAdditionalInformation(ThreeDSecureAdditionalInformation additionalInformation) {
        this.additionalInformation = additionalInformation;
    }
}
