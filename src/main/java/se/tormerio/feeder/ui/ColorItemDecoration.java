/*
 * RecyclerView decoration that reserves a strip mWidth pixels wide after each child and paints it
 * with a solid color taken from a resource. In a vertical list the strip is below each child; in a
 * horizontal list it is to the right. getItemOffsets and the draw methods read the same
 * orientation and width, so the painted strip fills exactly the gap that was reserved.
 */
package se.tormerio.feeder.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ColorItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;

    public static final int VERTICAL_LIST = 1;

    private Drawable mDivider;

    private int mOrientation;

    private int mWidth;

    public ColorItemDecoration(Context context, int orientation, int color, int mWidth) {
        // color is a resource id resolved through Resources.getColor, not a color value.
        mDivider = new ColorDrawable(context.getResources().getColor(color));
        this.mWidth = mWidth;
        // Goes through the orientation check, so an unknown value throws already in the
        // constructor.
        setOrientation(orientation);
    }

    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Each divider spans the parent's full height inside its vertical padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just past the child's right margin, adjusted by the rounded
            // ViewCompat.getTranslationX value, and fills the space reserved by getItemOffsets.
            final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            final int right = left + mWidth;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {
        // Each divider spans the parent's full width inside its horizontal padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For example, a child bottom of 100, bottomMargin of 8 and mWidth of 2 give a divider
            // from 108 to 110, before the rounded ViewCompat.getTranslationY term is added.
            final int top = child.getBottom() + params.bottomMargin +  (Math.round(ViewCompat.getTranslationY(child)));
            final int bottom = top + mWidth;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the two constants can be stored here, so anything other than vertical means
        // horizontal.
        if (mOrientation == VERTICAL_LIST) {
            // Only the trailing edge gets space, so the first item has no divider before it and
            // the last item has one after it.
            outRect.set(0, 0, 0, mWidth);
        } else {
            outRect.set(0, 0, mWidth, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints under the children, so a child that overlaps the gap covers the divider.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }
}
