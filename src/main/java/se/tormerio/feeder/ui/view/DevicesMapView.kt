/*
 * Supplies Google Maps info windows for device markers. For each marker it asks onFeatureFetch for
 * the matching Feature, inflates a fresh device_map_view, and fills or hides its parts from the
 * feature's string properties. Because getInfoWindow returns a view, Maps uses it as the whole
 * window and never falls back to getInfoContents.
 */
package se.tormerio.feeder.ui.view

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.data.Feature
import se.tormerio.feeder.App
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.DeviceMapViewBinding

class DevicesMapView(
		private val onFeatureFetch: (Marker) -> Feature
) : GoogleMap.InfoWindowAdapter {

	override fun getInfoContents(marker: Marker): View? = null

	override fun getInfoWindow(marker: Marker): View {
		val feature = onFeatureFetch(marker)
		// Sets AppTheme on the shared application context, so theme attributes in the layout
		// resolve during inflation.
		val darkContext = App.getInstance().applicationContext.apply { setTheme(R.style.AppTheme) }
		val inflater = LayoutInflater.from(darkContext)
		val v = inflater.inflate(R.layout.device_map_view, null)
		val binding = DeviceMapViewBinding.bind(v)
		feature.getProperty("featureType").also {
			// A missing featureType is null and matches neither value, so the help icon is hidden.
			if (it.equals("CAMERA", ignoreCase = true) || it.equals("FEEDER", ignoreCase = true)) {
				binding.helpIcon.visibility = View.VISIBLE
			} else {
				binding.helpIcon.visibility = View.GONE
			}
		}
		feature.getProperty("color")?.also {
			// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
			val color = Color.parseColor(it)
			binding.statusIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
		}

		feature.getProperty("displayName")?.also {
			binding.displayName.setText(it)
		}

		// A missing or empty text hides the whole bottom group.
		val text = feature.getProperty("text")?.takeIf { !it.isEmpty() }
		if (text != null) {
			binding.bottomText.setText(text)
			binding.bottomGroup.visibility = View.VISIBLE
		} else {
			binding.bottomGroup.visibility = View.GONE
		}
		return v
	}


}
