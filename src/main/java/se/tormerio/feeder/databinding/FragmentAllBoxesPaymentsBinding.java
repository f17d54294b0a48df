/*
 * Wraps the fragment_all_boxes_payments layout, a LinearLayout root whose one required child is
 * the RecyclerView exposed as paymentsRecycler. inflate creates the view tree and hands it to
 * bind. bind fails with a NullPointerException naming payments_recycler if that child cannot be
 * found.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentAllBoxesPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView paymentsRecycler;

  private FragmentAllBoxesPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView paymentsRecycler) {
    this.rootView = rootView;
    this.paymentsRecycler = paymentsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllBoxesPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllBoxesPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_boxes_payments, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllBoxesPaymentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payments_recycler;
      RecyclerView paymentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (paymentsRecycler == null) {
        break missingId;
      }

      return new FragmentAllBoxesPaymentsBinding((LinearLayout) rootView, paymentsRecycler);
    }
    // Reached only after the single break, so id is always R.id.payments_recycler here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
