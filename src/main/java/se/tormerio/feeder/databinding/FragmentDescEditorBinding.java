/*
 * Wraps the inflated fragment_desc_editor layout. inflate builds the view tree and hands its root
 * to bind, which looks up the required name EditText and keeps it together with the ScrollView
 * root, or throws a NullPointerException naming the id if the view is absent.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentDescEditorBinding {
  private final ScrollView rootView;

  public final EditText name;

  private FragmentDescEditorBinding(ScrollView rootView, EditText name) {
    this.rootView = rootView;
    this.name = name;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentDescEditorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDescEditorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the return value, which
    // bind needs, while a non-null parent still supplies layout parameters; with attachToParent
    // true a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_desc_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDescEditorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new FragmentDescEditorBinding((ScrollView) rootView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
