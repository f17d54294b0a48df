/*
 * Renders one device alarm as a row in a FlexibleAdapter list. The item holds the alarm model, the
 * viewer's access right and three optional click callbacks, and bindViewHolder fills a
 * DeviceAlarmViewBinding from them each time the row is bound. Clicks on the help button, the
 * dismiss button and the whole row are all passed to the callbacks with the same alarm model, so
 * the hosting screen decides what each action does. Two items are equal when their alarm models
 * are equal.
 */
package se.tormerio.feeder.ui.box

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import se.tormerio.feeder.App
import se.tormerio.feeder.R
import se.tormerio.feeder.box.DeviceListViewModel
import se.tormerio.feeder.databinding.DeviceAlarmViewBinding
import se.tormerio.feeder.model.AlarmDescription
import se.tormerio.feeder.model.BoxListItem
import se.tormerio.feeder.utils.Utils

class DeviceAlarmAdapter(
    val item: DeviceListViewModel.DeviceAlarmModel,
    val accessRight: BoxListItem.AccessRightInfo,
    var onDismissClicked: ((DeviceListViewModel.DeviceAlarmModel) -> Unit)? = null,
    var onAlarmItemClicked: ((DeviceListViewModel.DeviceAlarmModel) -> Unit)? = null,
    var onHelpClicked: ((DeviceListViewModel.DeviceAlarmModel) -> Unit)? = null
) : AbstractFlexibleItem<DeviceAlarmAdapter.ViewHolder>() {

    class ViewHolder(view: View?, adapter: FlexibleAdapter<out IFlexible<*>>?) : FlexibleViewHolder(view, adapter)

    /**
     * Runs again each time the row is bound, so listeners and visibilities are set anew for
     * whichever alarm a recycled row now shows.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {

        if (holder != null) {
            val binding = DeviceAlarmViewBinding.bind(holder.itemView);

            val resources = AlarmDescription.Resources.fromId(item.alarm.id)
            binding.statusIcon.setImageResource(resources.icon36dp)
            binding.date.text = Utils.daysSinceDate(App.getInstance().applicationContext, item.date);
            // The title comes from the alarm description and falls back to an empty string when
            // that description is null.
            binding.name.text = item.alarmDescription?.name ?: "";
            binding.deviceName.text = item.deviceName

            binding.help.setOnClickListener { onHelpClicked?.invoke(item) }
            // Users never see the dismiss button. Other access levels see it and its divider only
            // when the alarm is clearable.
            if(accessRight.isUser){
                binding.dismiss.visibility = View.GONE
            } else {

                binding.dismiss.visibility = if (!item.alarm.clearable) View.GONE else View.VISIBLE
                binding.dismiss.setOnClickListener { onDismissClicked?.invoke(item) }
                binding.divider.visibility = if (!item.alarm.clearable) View.GONE else View.VISIBLE
            }
        }

        /**
         * This line sits outside the null check, but the safe calls make it do nothing when holder
         * is null.
         */
        holder?.itemView?.setOnClickListener { onAlarmItemClicked?.invoke(item) }
    }

    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): ViewHolder = ViewHolder(view, adapter)

    override fun equals(other: Any?): Boolean = (other is DeviceAlarmAdapter) && other.item == item

    override fun getLayoutRes(): Int = R.layout.device_alarm_view

    companion object {
        const val ALARM_TYPE = 1
        const val BOX_TYPE = 2
    }
}
