/*
 * Shows one camera alarm as a row in a FlexibleAdapter list, from an AlarmAdapterModel and two
 * callbacks supplied by the owner. The adapter takes the layout, wraps the inflated view in a
 * ViewHolder, then calls bindViewHolder, which fills the row through view binding. Dismiss and
 * help taps are handed back through the callbacks with the model, and for dismiss the bound
 * position.
 */
package se.tormerio.feeder.camera.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.CameraAlarmItemBinding
import se.tormerio.feeder.model.AlarmDescription
import se.tormerio.feeder.model.BoxListItem

class CameraAlarmAdapter(
    private val alarmModel: AlarmAdapterModel,
    private val onAlarmDismissClicked: (model: AlarmAdapterModel, position: Int) -> Unit,
    private val onAlarmHelpClicked: (model: AlarmAdapterModel) -> Unit
) :
    AbstractFlexibleItem<CameraAlarmAdapter.ViewHolder>() {

    /**
     * Two items count as equal when their alarm ids match, even if name, text or date differ.
     */
    override fun equals(other: Any?): Boolean {
        return (other is CameraAlarmAdapter && other.alarmModel.id == alarmModel.id)
    }

    override fun getLayoutRes(): Int {
        return R.layout.camera_alarm_item
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // Nothing is bound when the holder or its content view is null.
        holder?.contentView?.let {
            val binding = CameraAlarmItemBinding.bind(it)
            binding.alarmName.text = alarmModel.alarmName
            binding.alarmDescription.text = alarmModel.description
            binding.alarmDate.text = alarmModel.dateFormatted
            // Users get no action area at all; for other access rights the divider and dismiss
            // button show only when the alarm is clearable, while help stays wired either way.
            if (alarmModel.accessRight.isUser) {
                binding.alarmActions.visibility = View.GONE
            } else {
                binding.divider.visibility = if (alarmModel.isClearable) View.VISIBLE else View.GONE
                binding.alarmDismissButton.visibility = if (alarmModel.isClearable) View.VISIBLE else View.GONE
                binding.alarmDismissButton.setOnClickListener {
                    // Passes the position captured at bind time, not one read when the click
                    // happens.
                    onAlarmDismissClicked(alarmModel, position)
                }
                binding.alarmHelpButton.setOnClickListener {
                    onAlarmHelpClicked(alarmModel)
                }
            }
        }
    }

    /**
     * Display data for one alarm; the date arrives already formatted as a string.
     */
    data class AlarmAdapterModel(
        val id: Int,
        val dateFormatted: String,
        val description: String,
        val alarmName: String,
        val accessRight: BoxListItem.AccessRightInfo,
        val isClearable: Boolean,
        val alarmDescription: AlarmDescription?
    )

    class ViewHolder(view: View?, adapter: FlexibleAdapter<*>?) :
        FlexibleViewHolder(view, adapter)
}
