/*
 * Abstract data-binding base for the camera_onboarding_first_step layout. It holds seven views and
 * a bindable CameraCreatorViewModel reference. The static factories pass the layout id to
 * ViewDataBinding's inflateInternal or bind and cast the result to this type. The overloads
 * without a component pass DataBindingUtil's default component. Writing the view model is left to
 * the abstract setVm, which a concrete subclass must implement.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.tormerio.feeder.R;
import se.tormerio.feeder.camera.onboarding.CameraCreatorViewModel;

/**
 * The type Camera onboarding first step binding.
 */
@SuppressWarnings("unchecked")
public abstract class CameraOnboardingFirstStepBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout barcodeWrapper;

  @NonNull
  public final TextInputEditText cameraBarcode;

  @NonNull
  public final TextInputEditText cameraName;

  @NonNull
  public final TextInputLayout cameraNameWrapper;

  @NonNull
  public final ImageView cameraSimExample;

  @NonNull
  public final Button scanBarcode;

  @NonNull
  public final Group scannerGroup;

  /**
   * Read by getVm. It starts null because the constructor never assigns it, and it is written only
   * through setVm, whose body lives in a subclass.
   */
  @Bindable
  protected CameraCreatorViewModel mVm;

  /**
   * Protected, so only subclasses can call it. _bindingComponent, _root and _localFieldCount go
   * straight to the ViewDataBinding constructor; the view arguments are stored unchanged in the
   * final fields.
   */
  protected CameraOnboardingFirstStepBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout barcodeWrapper, TextInputEditText cameraBarcode,
      TextInputEditText cameraName, TextInputLayout cameraNameWrapper, ImageView cameraSimExample,
      Button scanBarcode, Group scannerGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeWrapper = barcodeWrapper;
    this.cameraBarcode = cameraBarcode;
    this.cameraName = cameraName;
    this.cameraNameWrapper = cameraNameWrapper;
    this.cameraSimExample = cameraSimExample;
    this.scanBarcode = scanBarcode;
    this.scannerGroup = scannerGroup;
  }

  /**
   * Declared without a body here, so how the view model is stored and the views refreshed depends
   * on the subclass.
   */
  public abstract void setVm(@Nullable CameraCreatorViewModel vm);

  @Nullable
  public CameraCreatorViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CameraOnboardingFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent() in its place. The deprecated
    // overloads take the component explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraOnboardingFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraOnboardingFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates camera_onboarding_first_step with the given root and attach flag. The explicit type
    // argument fixes the return type to this binding.
    return ViewDataBinding.<CameraOnboardingFirstStepBinding>inflateInternal(inflater, R.layout.camera_onboarding_first_step, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CameraOnboardingFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false, so the result is
    // detached.
    return ViewDataBinding.<CameraOnboardingFirstStepBinding>inflateInternal(inflater, R.layout.camera_onboarding_first_step, null, false, component);
  }

  @NonNull
  public static CameraOnboardingFirstStepBinding bind(@NonNull View view) {
    // Uses the default component, matching the non-deprecated inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraOnboardingFirstStepBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The protected ViewDataBinding.bind receives the layout id with the view. Its result is cast
    // to this type, so the view must come from this layout.
    return (CameraOnboardingFirstStepBinding)bind(component, view, R.layout.camera_onboarding_first_step);
  }
}
