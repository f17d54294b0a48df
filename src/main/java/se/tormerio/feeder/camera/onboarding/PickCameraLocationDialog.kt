/*
 * Shows PickLocationFragment inside a frameless full-screen dialog and passes the location the
 * user picks back to a caller-supplied callback. Callers create it through newInstance, with or
 * without a starting latitude and longitude, which are kept in plain fields. The embedded fragment
 * starts at those coordinates, or with nulls when none were given. A non-null pick goes to the
 * callback, and the dialog then dismisses itself whether or not a location was chosen.
 */
package se.tormerio.feeder.camera.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.gms.maps.model.LatLng
import se.tormerio.feeder.R
import se.tormerio.feeder.ui.box.create.PickLocationFragment

class PickCameraLocationDialog: DialogFragment() {
    /**
     * Null unless the coordinate overload of newInstance is used; forwarded unchanged to
     * PickLocationFragment.
     */
    private var currentLat: Double? = null
    private var currentLng: Double? = null
    private var callback: ((newLocation: LatLng?) -> Unit)? = null

    companion object {
        /**
         * Both dimensions MATCH_PARENT; applied to the window in onStart so the dialog fills the
         * screen.
         */
        const val width = ViewGroup.LayoutParams.MATCH_PARENT
        const val height = ViewGroup.LayoutParams.MATCH_PARENT

        fun newInstance(newLocationCallback: (newLocation: LatLng?) -> Unit): PickCameraLocationDialog {
            val f = PickCameraLocationDialog()
            f.callback = newLocationCallback
            return f
        }

        fun newInstance(lat: Double, lng: Double, newLocationCallback: (newLocation: LatLng?) -> Unit): PickCameraLocationDialog {
            val f = PickCameraLocationDialog()
            f.callback = newLocationCallback
            f.currentLat = lat
            f.currentLng = lng
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame, with the Material overlay theme, so the map content is not boxed by default
        // dialog chrome.
        setStyle(STYLE_NO_FRAME, android.R.style.ThemeOverlay_Material)
        // A dialog the system recreates has lost its callback and start position, so it closes
        // instead of taking a pick that nothing would receive.
        if (callback == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.pick_location_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then, and a size set earlier can be
        // replaced.
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps a named reference to the fragment so the pick lambda can dismiss it.
        val dialog = this
        childFragmentManager.beginTransaction()
            .replace(R.id.mapFragment, PickLocationFragment.newInstance(currentLat, currentLng) {
                // A null pick is not forwarded; the dismiss below runs for both a pick and a null.
                it?.let { callback?.let { call -> call(it) } }
                dialog.dismiss()
            })
            .commit()
    }
}
