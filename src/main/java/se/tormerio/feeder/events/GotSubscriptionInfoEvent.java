/*
 * Wraps a DSubscriptionInfo in a mutable holder that is set in the constructor and can be replaced
 * later through the setter.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.DSubscriptionInfo;

public class GotSubscriptionInfoEvent {
    private DSubscriptionInfo subscriptionInfo;

    public GotSubscriptionInfoEvent(DSubscriptionInfo subscriptionInfo) {
        this.subscriptionInfo = subscriptionInfo;
    }

    public DSubscriptionInfo getSubscriptionInfo() {
        return subscriptionInfo;
    }

    /**
     * Replaces the held info, so any code reading it later through getSubscriptionInfo sees the
     * new object.
     */
    public void setSubscriptionInfo(DSubscriptionInfo subscriptionInfo) {
        this.subscriptionInfo = subscriptionInfo;
    }
}
