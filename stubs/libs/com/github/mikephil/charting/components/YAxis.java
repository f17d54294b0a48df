/* Stand-in for MPAndroidChart 2.2.x (com.github.PhilJay:MPAndroidChart), which no reachable registry serves: a small bar chart with only the members this app calls. */
package com.github.mikephil.charting.components;

/** A value axis; this stand-in draws no value axes, so only the setting is kept. */
public class YAxis extends ComponentBase {

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
