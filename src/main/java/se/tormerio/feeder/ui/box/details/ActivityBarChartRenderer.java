/*
 * Draws the highlight for selected bars in a grouped bar chart by overriding BarChartRenderer. For
 * each highlight it skips missing, disabled or out-of-range entries, places the bar from the
 * group-spacing layout, and lets prepareBarHighlight fill the inherited mBarRect. It then paints a
 * fading column above the bar, the highlight rectangle itself and, if enabled, an arrow. All
 * drawing goes through state inherited from the base renderer (mChart, mAnimator,
 * mViewPortHandler, the paints and mBarRect), so prepareBarHighlight must run before the draws.
 */
package se.tormerio.feeder.ui.box.details;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ActivityBarChartRenderer extends BarChartRenderer {

    public ActivityBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        final int dataSetCount = barData.getDataSetCount();

        for (int i = 0; i < indices.length; i++) {
            Highlight high = indices[i];

            int xIndex = high.getXIndex();
            int dataSetIndex = high.getDataSetIndex();

            IBarDataSet set = mChart.getBarData().getDataSetByIndex(dataSetIndex);

            if (set == null || !set.isHighlightEnabled())
                continue;

            float barspaceHalf = set.getBarSpace() / 2f;

            Transformer trans = mChart.getTransformer(set.getAxisDependency());

            mHighlightPaint.setColor(set.getHighLightColor());
            // Alpha is set again for each highlight because the arrow step below forces it to 255.
            mHighlightPaint.setAlpha(set.getHighLightAlpha());

            // Skips negative indices and those past the animated x range. With xChartMax 12,
            // phaseX 0.5 and 2 data sets, the limit is 12*0.5/2 = 3, so index 3 and above are not
            // drawn yet.
            if (xIndex < 0 || (float) xIndex >= (mChart.getXChartMax() * mAnimator.getPhaseX())/dataSetCount)
                continue;

            BarEntry e = set.getEntryForXIndex(xIndex);

            // Skips the highlight when the set has no entry whose own x index equals the
            // highlighted one.
            if (e == null || e.getXIndex() != xIndex) {
                continue;
            }

            final float groupspace = barData.getGroupSpace();
            // A negative stack index marks a plain bar; otherwise the highlight covers only the
            // stacked segment's from..to range.
            boolean isStack = (high.getStackIndex() < 0) ? false : true;

            // get the y-position
            final float y;

            if (isStack) {
                y = high.getRange().from;
            } else {
                y = e.getVal();
            }

            // Each x index takes dataSetCount bar slots plus one group space. For xIndex 2, 3
            // sets, dataSetIndex 1 and groupspace 0.5: 1 + 6 + 1 + 0.25 = 8.25.
            final float highlightX = xIndex*groupspace + (float)xIndex*dataSetCount + dataSetIndex + groupspace/2f;

            // calculate the correct x-position
            float x = highlightX;

            // Fills mBarRect in pixels. Plain bars span 0 to y, stacked ones span range.from to
            // range.to.
            prepareBarHighlight(x, y, isStack ? high.getRange().to : 0.f, barspaceHalf, trans);

            // gradient from the bar shadow colour at the bottom to transparent at the top
            final Shader shader = new LinearGradient(
                    0,
                    mViewPortHandler.contentBottom(),
                    0,
                    mViewPortHandler.contentTop(),
                    mShadowPaint.getColor(),
                    Color.TRANSPARENT, Shader.TileMode.CLAMP);
            Paint paint = new Paint();
            paint.setShader(shader);
            // Covers the strip from the content top down to the bar's top, so the gradient sits
            // above the bar rather than on it.
            c.drawRect(mBarRect.left, mViewPortHandler.contentTop(), mBarRect.right, mBarRect.top, paint);

            c.drawRect(mBarRect, mHighlightPaint);


            if (mChart.isDrawHighlightArrowEnabled()) {

                // The arrow is drawn fully opaque, whatever the set's highlight alpha is.
                mHighlightPaint.setAlpha(255);
                //ValueDependingOnZoomLevel
                float arrowOffset = mAnimator.getPhaseY()*0.07f;
                // create arrow path
                float dim[] = new float[9];
                trans.getPixelToValueMatrix().getValues(dim);
                // Ratio of the y to x scale in the pixel-to-value matrix. Multiplying half the bar
                // space by it keeps the arrow's height in proportion to its width when the axes
                // are zoomed differently.
                float zoomRation = Math.abs(dim[Matrix.MSCALE_Y]/dim[Matrix.MSCALE_X]);
                float zoomIndependencyVal = set.getBarSpace()/2f*zoomRation;
                float yPhase = y*mAnimator.getPhaseY();
                Path p = new Path();

                // The triangle's tip is on the left and its base lies barspaceHalf to the right,
                // in value coordinates. It is only converted to pixels afterwards.
                p.moveTo(highlightX+0.4f, yPhase + arrowOffset);
                p.lineTo(highlightX+0.4f + barspaceHalf, (yPhase + arrowOffset) - zoomIndependencyVal);
                p.lineTo(highlightX+0.4f + barspaceHalf, (yPhase + arrowOffset) + zoomIndependencyVal);

                trans.pathValueToPixel(p);

                c.drawPath(p, mHighlightPaint);
            }

        }
    }
}
