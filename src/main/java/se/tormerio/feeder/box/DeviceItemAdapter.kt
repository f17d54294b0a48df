/*
 * Binds one device row of a FlexibleAdapter list from the DeviceAdapterModel it wraps.
 * bindViewHolder writes name, status tint, type icon and optional texts into device_item, and
 * loads a blurred background through Glide. It also sets the visibility of the event, alert and
 * sharing views. equals uses the device id, and filter matches the name case-insensitively for
 * search.
 */
package se.tormerio.feeder.box

import android.graphics.Color
import android.view.View

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlin.math.abs

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.DeviceItemBinding

class DeviceItemAdapter(val device: DeviceAdapterModel) :
    AbstractFlexibleItem<DeviceItemAdapter.ViewHolder>(), IFilterable<String> {

    override fun getLayoutRes(): Int = R.layout.device_item

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: List<Any>?
    ) {
        // Binding stops with no change when there is no holder or no content view.
        holder ?: return

        val contentView = holder.contentView ?: return
        val binding = DeviceItemBinding.bind(contentView)

        val context = contentView.context

        binding.apply {
            deviceName.text = device.deviceName

            // SRC_ATOP keeps the icon's shape and replaces its colour with the status colour; an
            // unparseable colour string throws IllegalArgumentException here.
            deviceStatusIcon.colorFilter = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(
                    Color.parseColor(device.deviceStatusColor),
                    BlendModeCompat.SRC_ATOP
                )

            val deviceBackgroundImage = device.deviceBackgroundImage
            val hasBackgroundImage = !deviceBackgroundImage.isNullOrEmpty()

            val glideRequestBuilder = if (!hasBackgroundImage) {
                // Without an own image, pick a stable built-in background from the device id
                val backgroundIndex = abs(device.id.hashCode()) % BACKGROUNDS.size
                // If an id hashes to -7, the index is 7 % 5 = 2, giving forest_c; the same id
                // always yields the same picture.
                Glide.with(context)
                    .load(BACKGROUNDS[backgroundIndex])
                    .centerCrop()
                    .transform(BlurTransformation())
            } else {
                Glide.with(context)
                    .load(device.deviceBackgroundImage)
                    .transform(BlurTransformation())
                    .centerCrop()
            }

            glideRequestBuilder
                .into(backgroundImage)

            // Text is set only when non-null; the visibility step below hides the view for null or
            // empty values, so leftover text from a recycled row is never shown.
            val alertDescription = device.alarmDescription
            if (alertDescription != null) {
                this.alertDescription.text = alertDescription
            }
            val deviceEventDescription = device.eventDescription
            if (deviceEventDescription != null) {
                this.deviceEventTime.text = deviceEventDescription
            }

            // Every type other than BOX, currently only CAMERA, gets the camera icon.
            val resId = if (device.deviceType == DeviceAdapterModel.DeviceType.BOX) {
                R.drawable.feeding_time_active_36dp
            } else {
                R.drawable.device_camera
            }
            deviceType.setImageResource(resId)

            this.deviceEventTime.visibility =
                if (deviceEventDescription.isNullOrEmpty()) View.GONE else View.VISIBLE
            this.alertVisibilityGroup.visibility =
                if (alertDescription.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Own public devices show no badge, own private devices show the private badge, and
            // devices owned by others always show the users badge whatever isPrivate says.
            val ivSharedDevice = binding.ivSharedDevice
            when {
                device.isMine -> {
                    if (device.isPrivate) {
                        ivSharedDevice.visibility = View.VISIBLE
                        ivSharedDevice.setImageResource(R.drawable.ic_private_resource)
                    } else {
                        ivSharedDevice.visibility = View.GONE
                    }
                }

                else -> {
                    ivSharedDevice.visibility = View.VISIBLE
                    ivSharedDevice.setImageResource(R.drawable.ic_users)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Two items for the same device id count as equal even when their other fields differ.
        return if (other is DeviceItemAdapter) other.device.id == this.device.id else false
    }

    override fun filter(constraint: String?): Boolean {
        // A null constraint becomes the empty string, which every name contains, so nothing is
        // filtered out.
        return this.device.deviceName.contains(constraint ?: "", true)
    }

    class ViewHolder(view: View?, adapter: FlexibleAdapter<out IFlexible<*>>?) :
        FlexibleViewHolder(view, adapter)

    companion object {
        /**
         * The size and order of this array set which background each id maps to; adding or
         * reordering entries changes the background of existing devices.
         */
        private val BACKGROUNDS = intArrayOf(
            R.drawable.forest_a,
            R.drawable.forest_b,
            R.drawable.forest_c,
            R.drawable.forest_d,
            R.drawable.forest_e
        )
    }
}
