/*
 * Maps layout resource ids to data binding classes for six layouts. getDataBinder translates a
 * resource id through INTERNAL_LAYOUT_ID_LOOKUP into a local constant, checks the root view's tag
 * against the expected layout tag and builds the matching binding class. getLayoutId does the
 * reverse lookup from a tag to a resource id, and convertBrIdToString turns a BR id into its
 * variable name. collectDependencies adds the library base adapters' mapper so its bindings are
 * also found.
 */
package se.tormerio.feeder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.tormerio.feeder.databinding.ActivityAddEditAccessBindingImpl;
import se.tormerio.feeder.databinding.ActivityCameraDetailsBindingImpl;
import se.tormerio.feeder.databinding.ActivityUserBindingImpl;
import se.tormerio.feeder.databinding.CameraOnboardingFirstStepBindingImpl;
import se.tormerio.feeder.databinding.FragmentOverviewGalleryBindingImpl;
import se.tormerio.feeder.databinding.FragmentSignupP1BindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYADDEDITACCESS = 1;

  private static final int LAYOUT_ACTIVITYCAMERADETAILS = 2;

  private static final int LAYOUT_ACTIVITYUSER = 3;

  private static final int LAYOUT_CAMERAONBOARDINGFIRSTSTEP = 4;

  private static final int LAYOUT_FRAGMENTOVERVIEWGALLERY = 5;

  private static final int LAYOUT_FRAGMENTSIGNUPP1 = 6;

  /**
   * Filled once in the static block below, keyed by R.layout id and valued by the local constants
   * above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.tormerio.feeder.R.layout.activity_add_edit_access, LAYOUT_ACTIVITYADDEDITACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.tormerio.feeder.R.layout.activity_camera_details, LAYOUT_ACTIVITYCAMERADETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.tormerio.feeder.R.layout.activity_user, LAYOUT_ACTIVITYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.tormerio.feeder.R.layout.camera_onboarding_first_step, LAYOUT_CAMERAONBOARDINGFIRSTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.tormerio.feeder.R.layout.fragment_overview_gallery, LAYOUT_FRAGMENTOVERVIEWGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.tormerio.feeder.R.layout.fragment_signup_p1, LAYOUT_FRAGMENTSIGNUPP1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets the library's own mapper be consulted for layouts this one does not know.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids give 0, which skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A tag is required because it picks the layout variant; without one this throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDEDITACCESS: {
          // Only the tag suffix _0 is accepted; any other tag for a known layout throws
          // IllegalArgumentException naming the received tag.
          if("layout/activity_add_edit_access_0".equals(tag)) {
            return new ActivityAddEditAccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_edit_access is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERADETAILS: {
          if("layout/activity_camera_details_0".equals(tag)) {
            return new ActivityCameraDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSER: {
          if("layout/activity_user_0".equals(tag)) {
            return new ActivityUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERAONBOARDINGFIRSTSTEP: {
          if("layout/camera_onboarding_first_step_0".equals(tag)) {
            return new CameraOnboardingFirstStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_onboarding_first_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERVIEWGALLERY: {
          if("layout/fragment_overview_gallery_0".equals(tag)) {
            return new FragmentOverviewGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overview_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPP1: {
          if("layout/fragment_signup_p1_0".equals(tag)) {
            return new FragmentSignupP1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_p1 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in the lookup, since the switch covers every local constant.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant: null or empty input returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws; otherwise every path
      // returns null, so no multi-root binding is created.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, layout/activity_user_0 gives R.layout.activity_user; any other string gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for ids outside 0 to 5.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Keys match the BR constants one to one, so the names must be kept in step with BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cameraDetails");
      sKeys.put(2, "cameraIccidError");
      sKeys.put(3, "cameraNameError");
      sKeys.put(4, "viewModel");
      sKeys.put(5, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder; its keys are the exact tag strings tested there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_add_edit_access_0", se.tormerio.feeder.R.layout.activity_add_edit_access);
      sKeys.put("layout/activity_camera_details_0", se.tormerio.feeder.R.layout.activity_camera_details);
      sKeys.put("layout/activity_user_0", se.tormerio.feeder.R.layout.activity_user);
      sKeys.put("layout/camera_onboarding_first_step_0", se.tormerio.feeder.R.layout.camera_onboarding_first_step);
      sKeys.put("layout/fragment_overview_gallery_0", se.tormerio.feeder.R.layout.fragment_overview_gallery);
      sKeys.put("layout/fragment_signup_p1_0", se.tormerio.feeder.R.layout.fragment_signup_p1);
    }
  }
}
