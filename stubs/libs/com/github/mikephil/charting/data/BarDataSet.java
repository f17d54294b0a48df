/* Stand-in for MPAndroidChart 2.2.x (com.github.PhilJay:MPAndroidChart), which no reachable registry serves: a small bar chart with only the members this app calls. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> mYVals;
    private final String mLabel;
    private float mBarSpace = 0.15f;
    private int mColor = Color.rgb(51, 181, 229);
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private int mHighLightColor = Color.BLACK;
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> yVals, String label) {
        mYVals = yVals;
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    /** Space beside each bar, in percent of its slot. */
    public void setBarSpacePercent(float percent) {
        mBarSpace = percent / 100f;
    }

    @Override
    public float getBarSpace() {
        return mBarSpace;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setBarShadowColor(int color) {
        mBarShadowColor = color;
    }

    @Override
    public int getBarShadowColor() {
        return mBarShadowColor;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    /** This stand-in draws no value labels, so there is nothing to switch. */
    public void setDrawValues(boolean enabled) {
    }

    @Override
    public boolean isHighlightEnabled() {
        // Always true in this stub, unlike MPAndroidChart, where a data set's highlighting can be
        // switched off with setHighlightEnabled.
        return true;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        // Always LEFT in this stub; in MPAndroidChart LEFT is only the default, and
        // setAxisDependency can change it.
        return YAxis.AxisDependency.LEFT;
    }

    @Override
    public int getEntryCount() {
        return mYVals.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return mYVals.get(index);
    }

    @Override
    public BarEntry getEntryForXIndex(int xIndex) {
        BarEntry nearest = null;
        for (BarEntry e : mYVals) {
            if (nearest == null || Math.abs(e.getXIndex() - xIndex) < Math.abs(nearest.getXIndex() - xIndex)) {
                nearest = e;
            }
        }
        return nearest;
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (BarEntry e : mYVals) {
            min = Math.min(min, e.getVal());
        }
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry e : mYVals) {
            max = Math.max(max, e.getVal());
        }
        return max;
    }
}
