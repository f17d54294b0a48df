/*
 * A Toolbar that stretches its action menu across its full width by widening each ActionMenuView
 * child as it is added.
 */
package se.tormerio.feeder.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

public class SplitToolbar extends Toolbar {
  public SplitToolbar(Context context) {
    super(context);
  }

  public SplitToolbar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SplitToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void addView(View child, ViewGroup.LayoutParams params) {
    if (child instanceof ActionMenuView) {
      // Other children keep the layout params they were given. For a menu child, the caller's
      // params object itself is changed before being passed on.
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
    super.addView(child, params);
  }
}
