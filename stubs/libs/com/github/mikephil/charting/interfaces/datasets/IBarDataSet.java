/* Stand-in for MPAndroidChart 2.2.x (com.github.PhilJay:MPAndroidChart), which no reachable registry serves: a small bar chart with only the members this app calls. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    /** Share of a bar's slot, 0 to 1, left empty beside the bar. */
    float getBarSpace();

    int getBarShadowColor();

    int getHighLightColor();

    int getHighLightAlpha();
}
