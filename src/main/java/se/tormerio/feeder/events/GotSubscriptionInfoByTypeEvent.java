/*
 * Carries a List of DSubscriptionInfo by reference. It is the only event here with a setter, so a
 * receiver may replace the list after construction, and null is accepted.
 */
package se.tormerio.feeder.events;

import java.util.List;

import se.tormerio.feeder.model.DSubscriptionInfo;

public class GotSubscriptionInfoByTypeEvent {
  private List<DSubscriptionInfo> subscriptionInfos;

  public GotSubscriptionInfoByTypeEvent(List<DSubscriptionInfo> subscriptionInfos) {
    this.subscriptionInfos = subscriptionInfos;
  }

  public List<DSubscriptionInfo> getSubscriptionInfos() {
    return subscriptionInfos;
  }

  public void setSubscriptionInfos(List<DSubscriptionInfo> subscriptionInfos) {
    this.subscriptionInfos = subscriptionInfos;
  }
}
