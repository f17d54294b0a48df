/* Stand-in for MPAndroidChart 2.2.x (com.github.PhilJay:MPAndroidChart), which no reachable registry serves: a small bar chart with only the members this app calls. */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

/** What a bar renderer reads from its chart. */
public interface BarDataProvider {

    BarData getBarData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    /** The largest x value shown: the right edge of the last bar. */
    float getXChartMax();

    boolean isDrawBarShadowEnabled();

    boolean isDrawHighlightArrowEnabled();
}
