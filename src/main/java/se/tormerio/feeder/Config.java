package se.tormerio.feeder;

public class Config {

    public static final long MILLIS_DAY = 24 * 60 * 60 * 1000;

    /**
     * 30 × 86,400,000 = 2,592,000,000 ms, which is beyond int range, so it stays long because
     * MILLIS_DAY is long.
     */
    public static final long ALARM_SYNC_INTERVAL_MS = 30 * MILLIS_DAY;

    // The time before the subscription expires that a warning will show in the UI. The amount of days.
    public static final int SUBSCRIPTION_EXPIRATION_WARNING_TIME_DAYS = 30;
}
