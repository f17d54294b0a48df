/*
 * Bundles a nonce, an integer amount, a currency string and a list of box ids into public,
 * non-final fields that the constructor sets and callers can reassign.
 */
package se.tormerio.feeder.events;

import java.util.List;

public class PostPaymentNonceEvent {
    public String nonce;
    public int amount;
    public String currency;
    public List<String> boxesPaidFor;

    public PostPaymentNonceEvent(String nonce, int amount, String currency, List<String> boxesPaidFor) {
        this.nonce = nonce;
        this.amount = amount;
        this.currency = currency;
        this.boxesPaidFor = boxesPaidFor;
    }

    /**
     * Only the nonce has a getter; the other three fields are read directly as public fields.
     */
    public String getNonce() {
        return nonce;
    }
}
