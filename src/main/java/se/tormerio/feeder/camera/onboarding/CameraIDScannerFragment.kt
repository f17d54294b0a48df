/*
 * Fourth-step-style onboarding screen, here the first step, that gets a camera's ID either typed
 * into the bound form or scanned as a Code 128 barcode. It shares CameraCreatorViewModel with the
 * other steps and sets its toolbar state when the view is created. Tapping scan registers a result
 * launcher on the host activity's registry, and a returned barcode is written both to
 * vm.cameraIccID and to the cameraBarcode field. onDestroyView unregisters that launcher and drops
 * the binding.
 */
package se.tormerio.feeder.camera.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.google.mlkit.vision.barcode.common.Barcode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import se.tormerio.feeder.R
import se.tormerio.feeder.camera.scanner.CameraScannerActivity
import se.tormerio.feeder.databinding.CameraOnboardingFirstStepBinding

class CameraIDScannerFragment : Fragment() {

    private var _binding: CameraOnboardingFirstStepBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    private val vm by sharedViewModel<CameraCreatorViewModel>()

    private var scannerLauncher: ActivityResultLauncher<CameraScannerActivity.CameraScannerResultContract.CameraScannerLaunchModel>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CameraOnboardingFirstStepBinding.inflate(inflater, container, false)
        binding.vm = vm
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The launcher lives on the activity's registry rather than the fragment's lifecycle, so
        // it must be unregistered by hand or its callback outlives this view.
        scannerLauncher?.unregister()
        scannerLauncher = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scanning is hidden when the flow came from the gallery.
        binding.scannerGroup.visibility = if (vm.isGallery) View.GONE else View.VISIBLE
        vm.isNextItemVisible.value = true
        vm.setStepTitle.value = R.string.first_step_title
        vm.refreshEnabled.value = false

        binding.scanBarcode.setOnClickListener {
            // If the fragment is detached, activity is null, so nothing is registered or launched.
            val launcher = activity?.activityResultRegistry?.register("scanner",
                CameraScannerActivity.CameraScannerResultContract()) { barcode ->
                vm.cameraIccID = barcode
                // The result can arrive after the view is gone; then only the view-model is
                // updated.
                _binding?.cameraBarcode?.setText(barcode)
            }
            scannerLauncher = launcher
            launcher?.launch(CameraScannerActivity.CameraScannerResultContract.CameraScannerLaunchModel(Barcode.FORMAT_CODE_128))
        }
    }

}
