/*
 * Binds the fragment_signup_p1_dropdown_textview layout, whose root is itself a TextView, so the
 * binding holds just that single view.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.tormerio.feeder.R;

public final class FragmentSignupP1DropdownTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FragmentSignupP1DropdownTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupP1DropdownTextviewBinding inflate(
      @NonNull LayoutInflater inflater
  ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupP1DropdownTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is always inflated unattached and added afterwards; if attachToRoot is true with
    // a null root, addView throws NullPointerException.
    View root_ = inflater.inflate(R.layout.fragment_signup_p1_dropdown_textview, root, false);
    if (attachToRoot) {
      root.addView(root_);
    }
    return bind(root_);
  }

  @NonNull
  public static FragmentSignupP1DropdownTextviewBinding bind(@NonNull View rootView
  ) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the given view is not a TextView.
    return new FragmentSignupP1DropdownTextviewBinding((TextView) rootView);
  }
}
