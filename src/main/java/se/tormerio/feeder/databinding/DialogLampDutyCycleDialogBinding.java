/*
 * Wraps the dialog_lamp_duty_cycle_dialog layout, a LinearLayout root with one SeekBar, in a
 * holder so the slider can be read or changed without a lookup. inflate builds the layout and
 * calls bind, and bind throws naming the slider's ID if it is absent.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class DialogLampDutyCycleDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar lampDutyCycleSlider;

  private DialogLampDutyCycleDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar lampDutyCycleSlider) {
    this.rootView = rootView;
    this.lampDutyCycleSlider = lampDutyCycleSlider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLampDutyCycleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLampDutyCycleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; with attachToParent true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_lamp_duty_cycle_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLampDutyCycleDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The only required child, so this is the single ID the exception can name.
      id = R.id.lamp_duty_cycle_slider;
      SeekBar lampDutyCycleSlider = ViewBindings.findChildViewById(rootView, id);
      if (lampDutyCycleSlider == null) {
        break missingId;
      }

      // This root must be a LinearLayout; a root of any other type throws ClassCastException here.
      return new DialogLampDutyCycleDialogBinding((LinearLayout) rootView, lampDutyCycleSlider);
    }
    // Reached only when the slider lookup returned null, so the message always names
    // lamp_duty_cycle_slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
