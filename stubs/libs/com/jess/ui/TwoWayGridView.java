/* Stand-in for the two-way-gridview library (com.jess.ui), which is published on no reachable registry: a small horizontal grid with only the members this app calls. */
package com.jess.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * A grid that scrolls sideways: square cells, numRows of them to a column, position p in column
 * p / numRows and row p % numRows. Only the columns in view have child views, recycled through
 * the adapter's convertView; a tap on a cell is reported as an item click.
 */
public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private int mNumRows = 1;
    private boolean mDataChanged;
    private SparseArray<View> mActive = new SparseArray<>();
    private final ArrayList<View> mScrap = new ArrayList<>();
    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            scrollTo(getScrollX(), 0);
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public TwoWayGridView(Context context) {
        this(context, null);
    }

    public TwoWayGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only sideways scrolling is built here, while the library's grid can also scroll vertically,
     * chosen through its XML attributes, which this constructor does not read.
     */
    public TwoWayGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollTo(getScrollX() + (int) distanceX, 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScrollX(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int cell = cellSize();
                int row = (int) e.getY() / Math.max(1, cell);
                int position = (int) (e.getX() + getScrollX()) / Math.max(1, cell) * mNumRows + row;
                if (cell > 0 && row < mNumRows && position < count()) {
                    performItemClick(mActive.get(position), position, mAdapter.getItemId(position));
                }
                return true;
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        mObserver.onChanged();
    }

    public void setNumRows(int numRows) {
        mNumRows = Math.max(1, numRows);
        mObserver.onChanged();
    }

    /** Scrolls so that the column holding the position comes first in view. */
    public void setSelection(int position) {
        mScroller.forceFinished(true);
        scrollTo(position / mNumRows * cellSize(), 0);
    }

    /** Keeps the scroll within the columns there are. */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        requestLayout();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    private int cellSize() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / mNumRows;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private int maxScrollX() {
        int columns = (count() + mNumRows - 1) / mNumRows;
        return Math.max(0, columns * cellSize() - getWidth());
    }

    /** Moves the views of cells that left the view, or of all cells after a data change, to the scrap, then fills the cells in view. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize();
        int first = cell <= 0 ? 0 : getScrollX() / cell * mNumRows;
        int end = cell <= 0 ? 0 : Math.min(count(), ((getScrollX() + getWidth()) / cell + 1) * mNumRows);
        SparseArray<View> old = mActive;
        mActive = new SparseArray<>();
        for (int i = 0; i < old.size(); i++) {
            int position = old.keyAt(i);
            if (!mDataChanged && position >= first && position < end) {
                mActive.put(position, old.valueAt(i));
            } else {
                removeViewInLayout(old.valueAt(i));
                mScrap.add(old.valueAt(i));
            }
        }
        mDataChanged = false;
        for (int position = first; position < end; position++) {
            View child = mActive.get(position);
            if (child == null) {
                child = mAdapter.getView(position, mScrap.isEmpty() ? null : mScrap.remove(mScrap.size() - 1), this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
                mActive.put(position, child);
            }
            int exactly = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            child.measure(exactly, exactly);
            int left = getPaddingLeft() + position / mNumRows * cell;
            int top = getPaddingTop() + position % mNumRows * cell;
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
