/* Stand-in for MPAndroidChart 2.2.x (com.github.PhilJay:MPAndroidChart), which no reachable registry serves: a small bar chart with only the members this app calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Collections;
import java.util.List;

/**
 * Bars of all data sets at one x index form a group: one slot of width 1 per data set, with the
 * group space between groups.
 */
public class BarData extends ChartData<IBarDataSet> {

    private final float mGroupSpace = 0.8f;

    public BarData(List<String> xVals, IBarDataSet dataSet) {
        super(xVals, Collections.singletonList(dataSet));
    }

    /** Space between groups, in slot widths; a single data set has no groups to separate. */
    public float getGroupSpace() {
        return getDataSetCount() > 1 ? mGroupSpace : 0f;
    }

    /** The x value of the centre of the bar of one data set at one x index. */
    public float getXPos(int xIndex, int dataSetIndex) {
        return xIndex * (getDataSetCount() + getGroupSpace()) + dataSetIndex + getGroupSpace() / 2f;
    }
}
