/*
 * Walks an array of equally spaced byte samples that end at a given time and yields one IntSample
 * per clock hour. Each IntSample holds the sum of that hour's samples and the time at which the
 * hour starts. The constructor works back from the end time to the time of the first sample, and
 * next() then moves the index and the calendar forward together until the hour changes.
 */
package se.tormerio.feeder.model;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class BuffSensorHourIterator implements Iterator<IntSample> {
    private Calendar nextCalendar;
    private final byte[] data;
    private final int sampleLengthS;
    private int nextIndex;

    public BuffSensorHourIterator(final byte[] data, final int sampleLengthS, final Date endOfSamplingTime) {
        this.data = data;
        this.sampleLengthS = sampleLengthS;
        this.nextIndex = 0;
        this.nextCalendar = Calendar.getInstance();
        this.nextCalendar.setTime(endOfSamplingTime);
        // The first sample's time is the end time minus count times length. For example, 6 samples
        // of 1200 s ending at 12:00 start at 10:00, so next() yields hour 10 (10:00, 10:20, 10:40)
        // and then hour 11.
        this.nextCalendar.add(Calendar.SECOND, -data.length * sampleLengthS);
    }

    private static boolean isSameHour(Calendar c1, Calendar c2) {
        return c1.get(Calendar.HOUR_OF_DAY) == c2.get(Calendar.HOUR_OF_DAY) &&
               c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR) &&
               c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    private void nextSample() {
        ++nextIndex;
        this.nextCalendar.add(Calendar.SECOND, sampleLengthS);
    }

    @Override
    public boolean hasNext() {
        boolean nextIndexIsValid = nextIndex < data.length;
        return nextIndexIsValid;
    }

    @Override
    public IntSample next() {
        Calendar currentSlotCalendar = (Calendar) nextCalendar.clone();

        int sum = 0;
        // Bytes add as signed values from -128 to 127. Hours are compared in the default time
        // zone, and the day-of-year and year checks keep the same hour on different days apart.
        // Called with no samples left, the loop is skipped and next() returns a zero sum for the
        // current hour.
        while (hasNext() && isSameHour(currentSlotCalendar, nextCalendar)) {
            sum += data[nextIndex];
            nextSample();
        }

        Calendar newCalendar = (Calendar) currentSlotCalendar.clone();
        newCalendar.set(Calendar.MINUTE, 0);
        newCalendar.set(Calendar.SECOND, 0);
        newCalendar.set(Calendar.MILLISECOND, 0);
        return new IntSample(sum, newCalendar.getTime());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
