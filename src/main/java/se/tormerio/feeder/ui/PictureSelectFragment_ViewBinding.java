/*
 * Binds PictureSelectFragment's imageView from the layout and sends clicks on it to
 * onClickGetPicture through a debouncing listener, so tapping the picture restarts the permission
 * and chooser flow. unbind clears the field and the listener, and throws if called again.
 */
package se.tormerio.feeder.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class PictureSelectFragment_ViewBinding implements Unbinder {
  private PictureSelectFragment target;

  private View imageClickable;

  @UiThread
  public PictureSelectFragment_ViewBinding(final PictureSelectFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image, "field 'imageView' and method 'onClickGetPicture'");
    target.imageView = Utils.castView(view, R.id.image, "field 'imageView'", ImageView.class);
    // Kept so that unbind can remove the click listener; only the fragment's imageView field is
    // nulled there.
    imageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetPicture();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    imageClickable.setOnClickListener(null);
    imageClickable = null;
  }
}
