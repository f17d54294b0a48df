package se.tormerio.feeder.model;

/**
 * One purchasable subscription option, with its price.
 */
public class DSubscriptionInfo {
    private String id;
    private float cost;

    // Private constructor for serialization
    private DSubscriptionInfo() {
    }

    public float getCost() {
        return cost;
    }

    public String getId() {
        return id;
    }
}
