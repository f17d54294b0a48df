/* Stand-in for MPAndroidChart 2.2.x (com.github.PhilJay:MPAndroidChart), which no reachable registry serves: a small bar chart with only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * A bar chart view: its renderer draws the bars, x labels run along one edge, and a tap selects
 * the bar under it (a second tap on it clears the selection) and then counts as a click. It
 * neither zooms nor draws value axes or a legend.
 */
public class BarChart extends View implements BarDataProvider {

    private BarData mData;
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mTransformer = new Transformer(mViewPortHandler);
    private final ChartAnimator mAnimator = new ChartAnimator(a -> postInvalidateOnAnimation());
    private BarChartRenderer mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight[] mIndicesToHighlight;
    private String mDescription;
    private String mNoDataText = "No chart data available.";
    private boolean mDrawBarShadow;
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;
    private float mXChartMin;
    private float mDeltaX = 1f;
    private float mYChartMin;
    private float mDeltaY = 1f;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint();
    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final GestureDetector mGestureDetector;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(10f * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mGridPaint.setColor(Color.GRAY);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                highlightValue(getHighlightByTouchPoint(e.getX(), e.getY()), true);
                performClick();
                return true;
            }
        });
    }

    /** Takes the BarData built by the caller; the chart's x and y ranges are computed from it. */
    public void setData(ChartData<IBarDataSet> data) {
        mData = (BarData) data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    /** Groups from the first bar's left edge to the last one's right edge; y from 0 (or below) to 10% over the top value. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            float groupSpace = mData.getGroupSpace();
            mXChartMin = groupSpace / 2f - 0.5f;
            mDeltaX = Math.max(1f, mData.getXValCount() * (mData.getDataSetCount() + groupSpace) - groupSpace);
            mYChartMin = Math.min(0f, mData.getYMin());
            mDeltaY = (Math.max(0f, mData.getYMax()) - mYChartMin) * 1.1f;
            if (mDeltaY == 0f) {
                mDeltaY = 1f;
            }
        }
        invalidate();
    }

    /** Removes the data; the no-data text shows instead. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    /** The highlight of the bar under a touch point, or null when none is there. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0) {
            return null;
        }
        float[] pts = {x, y};
        mTransformer.pixelsToValue(pts);
        int sets = mData.getDataSetCount();
        float groupWidth = sets + mData.getGroupSpace();
        float slot = pts[0] - mData.getGroupSpace() / 2f + 0.5f;
        int xIndex = (int) Math.floor(slot / groupWidth);
        if (xIndex < 0 || xIndex >= mData.getXValCount()) {
            return null;
        }
        int dataSetIndex = Math.min(sets - 1, (int) Math.floor(slot - xIndex * groupWidth));
        return new Highlight(xIndex, dataSetIndex);
    }

    /**
     * Selects the bar of the highlight, or clears the selection for null, for a highlight without
     * an entry at its x index, or for the one already selected; tells the listener if asked.
     */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high != null) {
            IBarDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
            e = set == null ? null : set.getEntryForXIndex(high.getXIndex());
            if (e == null || e.getXIndex() != high.getXIndex()
                    || (mIndicesToHighlight != null && high.equalTo(mIndicesToHighlight[0]))) {
                high = null;
            }
        }
        mIndicesToHighlight = high == null ? null : new Highlight[]{high};
        if (callListener && mSelectionListener != null) {
            if (high == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high.getDataSetIndex(), high);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas c) {
        if (mData == null) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                c.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float labels = mXAxis.isEnabled() ? mTextPaint.getFontSpacing() * 1.5f : 0f;
        mViewPortHandler.restrainViewPort(getPaddingLeft(), getPaddingTop() + (bottom ? 0f : labels),
                getPaddingRight(), getPaddingBottom() + (bottom ? labels : 0f));
        mTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX, mDeltaY, mYChartMin);
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            c.drawRect(content, mGridBackgroundPaint);
        }
        if (mXAxis.isEnabled()) {
            drawXLabels(c, bottom ? content.bottom + mTextPaint.getFontSpacing() : content.top - mTextPaint.descent() - labels / 4f);
        }
        mRenderer.drawData(c);
        if (mIndicesToHighlight != null) {
            mRenderer.drawHighlighted(c, mIndicesToHighlight);
        }
        if (mDrawBorders) {
            c.drawRect(content, mBorderPaint);
        }
        if (!TextUtils.isEmpty(mDescription)) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            c.drawText(mDescription, content.right, content.bottom - mTextPaint.descent(), mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    /** Labels centred under their groups, skipping as many as needed so that they don't overlap. */
    private void drawXLabels(Canvas c, float baseline) {
        List<String> labels = mData.getXVals();
        float widest = 0f;
        for (String label : labels) {
            widest = Math.max(widest, mTextPaint.measureText(label));
        }
        int sets = mData.getDataSetCount();
        float groupPx = mViewPortHandler.contentWidth() * (sets + mData.getGroupSpace()) / mDeltaX;
        int step = Math.max(1, (int) Math.ceil((widest + mTextPaint.getTextSize()) / groupPx));
        mTextPaint.setColor(mXAxis.getTextColor());
        for (int i = 0; i < labels.size(); i += step) {
            float[] pt = {mData.getXPos(i, 0) + (sets - 1) / 2f, 0f};
            mTransformer.pointValuesToPixel(pt);
            if (mXAxis.isDrawGridLinesEnabled()) {
                c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mGridPaint);
            }
            c.drawText(labels.get(i), pt[0], baseline, mTextPaint);
        }
    }

    public void setRenderer(BarChartRenderer renderer) {
        mRenderer = renderer;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Text drawn at the bottom right of the content; null or empty draws none. */
    public void setDescription(String description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /** This stand-in does not zoom, so there is nothing to switch. */
    public void setScaleYEnabled(boolean enabled) {
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    /** Both value axes share the one y range of this stand-in. */
    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return mTransformer;
    }

    @Override
    public float getXChartMax() {
        return mXChartMin + mDeltaX;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    /** This stand-in has no arrow setting: highlight arrows stay off. */
    @Override
    public boolean isDrawHighlightArrowEnabled() {
        return false;
    }
}
