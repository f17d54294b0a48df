package se.tormerio.feeder.model;

import java.util.Date;
import java.util.List;

/**
 * A box's subscription as the server sends it inside DBox. targetId is the id of the box it
 * belongs to.
 */
public class DSubscription {
    private String id;
    private String targetId;
    private Date expires;
    private List<DSubscriptionInfo> subScriptionInfos;

    // Private constructor for serialization
    private DSubscription() {
    }

    public Date getExpires() {
        return expires;
    }

    public String getId() {
        return id;
    }

    /**
     * The options this subscription can be renewed with.
     */
    public List<DSubscriptionInfo> getSubScriptionInfos() {
        return subScriptionInfos;
    }

    public String getTargetId() {
        return targetId;
    }
}
