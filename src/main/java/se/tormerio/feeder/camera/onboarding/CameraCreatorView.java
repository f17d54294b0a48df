/*
 * Single-method interface for a view that can swap in a given Fragment.
 */
package se.tormerio.feeder.camera.onboarding;

import androidx.fragment.app.Fragment;

public interface CameraCreatorView {
    void replaceFragment(Fragment fragment);
}
