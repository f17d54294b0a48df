/*
 * Lets the user edit a name in a single text field, prefilled from the fragment arguments, and
 * posts the result on the bus when the save menu item is chosen. The starting text goes in through
 * newInstance and is read back in onCreateView.
 */
package se.tormerio.feeder.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.NameChangedEvent;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.utils.BundleUtils;

/**
 * Edits a name; saving posts it as a NameChangedEvent.
 */
public class NameEditorFragment extends BaseFragment {
  private static final String ARG_INIT_NAME = "NameEditorFragmentARG_INIT_NAME";

  @BindView(R.id.name) EditText nameView;

  public static NameEditorFragment newInstance(String name) {
    NameEditorFragment fragment = new NameEditorFragment();
    fragment.setArguments(BundleUtils.createBundle(ARG_INIT_NAME, name));
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The menu callbacks below run only after the fragment declares that it has options.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_name_editor, container, false);
    // Binding has to come before nameView is used, or the field is still null.
    ButterKnife.bind(this, view);
    // Only a new view starts from the given text; a restored one keeps what was typed.
    if (savedInstanceState == null) {
      nameView.setText(getArguments().getString(ARG_INIT_NAME));
    }
    return view;
  }

  @Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if (item.getItemId() == R.id.action_save) {
      // Sends the field's current text without trimming it, and reports the item as handled so
      // nothing else acts on it.
      getBus().post(new NameChangedEvent(nameView.getText().toString()));
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    // Adds the save item before the superclass adds any items of its own.
    inflater.inflate(R.menu.menu_save, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }
}
