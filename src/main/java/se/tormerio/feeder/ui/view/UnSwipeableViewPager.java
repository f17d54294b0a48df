/*
 * Returning false from both touch hooks means the pager never claims or handles a gesture. Touches
 * stay with the page's children or pass up to the parent, while setCurrentItem still changes
 * pages.
 */
package se.tormerio.feeder.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores swipes, so pages change only through setCurrentItem.
 */
public class UnSwipeableViewPager extends ViewPager {

  public UnSwipeableViewPager(Context context) {
    super(context);
  }

  public UnSwipeableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return false;
  }
}
