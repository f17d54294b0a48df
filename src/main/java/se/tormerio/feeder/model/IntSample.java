package se.tormerio.feeder.model;

import java.util.Date;

/**
 * The sum of the samples of one clock hour, stamped with the start of that hour.
 */
public class IntSample {
    public final int sum;
    public final Date time;

    public IntSample(int sum, Date time) {
        this.sum = sum;
        this.time = time;
    }
}
