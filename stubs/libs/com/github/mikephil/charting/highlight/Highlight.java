/* Stand-in for MPAndroidChart 2.2.x (com.github.PhilJay:MPAndroidChart), which no reachable registry serves: a small bar chart with only the members this app calls. */
package com.github.mikephil.charting.highlight;

/** A selected bar: its x index and data set, and for a stacked bar the stack part and its range. */
public class Highlight {

    private final int mXIndex;
    private final int mDataSetIndex;
    private final int mStackIndex;
    private final Range mRange;

    public Highlight(int xIndex, int dataSetIndex) {
        this(xIndex, dataSetIndex, -1, null);
    }

    public Highlight(int xIndex, int dataSetIndex, int stackIndex, Range range) {
        mXIndex = xIndex;
        mDataSetIndex = dataSetIndex;
        mStackIndex = stackIndex;
        mRange = range;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    /** -1 unless the bar is stacked. */
    public int getStackIndex() {
        return mStackIndex;
    }

    public Range getRange() {
        return mRange;
    }

    public boolean equalTo(Highlight h) {
        return h != null && h.mXIndex == mXIndex && h.mDataSetIndex == mDataSetIndex && h.mStackIndex == mStackIndex;
    }
}
