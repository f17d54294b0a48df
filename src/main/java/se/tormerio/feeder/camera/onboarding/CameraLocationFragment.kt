/*
 * Onboarding step where the user places the camera on a map. The Next item starts visible only if
 * the shared view-model already holds a location. The country list fetched through the view-model
 * feeds a PickLocationFragment placed in the mapFragment container, and a picked point is saved to
 * vm.location and enables Next.
 */
package se.tormerio.feeder.camera.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import se.tormerio.feeder.R
import se.tormerio.feeder.ui.box.create.PickLocationFragment

class CameraLocationFragment : Fragment() {

    private val vm by sharedViewModel<CameraCreatorViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.camera_onboarding_fourth_step, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning to this step with a saved location keeps Next available.
        vm.isNextItemVisible.value = vm.location != null
        vm.setStepTitle.value = R.string.fourth_step_title
        vm.refreshEnabled.value = false

        // Each delivered list replaces the map child fragment, discarding any earlier picker; the
        // observer ends with the view.
        vm.onCountryListFetched.observe(viewLifecycleOwner) { countryList ->
            childFragmentManager.beginTransaction()
                .replace(R.id.mapFragment,
                    PickLocationFragment.newInstance(
                        false,
                        true,
                        countryList) { latLng ->
                    vm.location = latLng
                    vm.isNextItemVisible.value = true
                }).commit()
        }

        // Requested after the observer is attached so the result reaches it.
        vm.fetchCountryList()
    }
}
