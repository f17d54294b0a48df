/*
 * Shows a four-option grouping strip for the animal activity chart. The quarter, day, hour and
 * week labels share one click handler, which slides a selection marker under the tapped label and
 * reports the matching grouping type to the listener. Each marker position is the sum of the
 * widths of the labels before it, so the offsets place the labels left to right as quarter, day,
 * hour, week. With no listener set, the marker still moves but nothing is notified.
 */
package se.tormerio.feeder.ui.box.animalactivity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.LayoutBarGroupingTabBinding
import se.tormerio.feeder.events.GetBoxSensorEvent

class AnimalActivityChartTab(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), View.OnClickListener {

    private val binding: LayoutBarGroupingTabBinding = LayoutBarGroupingTabBinding.inflate(LayoutInflater.from(context), this, true)
    var chartGroupingUpdateListener: OnChartGroupingUpdateListener? = null

    constructor(context: Context) : this(context, null)

    init {
        binding.tvBarGroupingHour.setOnClickListener(this)
        binding.tvBarGroupingDay.setOnClickListener(this)
        binding.tvBarGroupingWeek.setOnClickListener(this)
        binding.tvBarGroupingQuarter.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        if (v != null) {

            // Widths are read on every click rather than stored, so they match the current layout.
            // With quarter 100, day 80 and hour 90, the marker goes to x 180 for hour and x 270
            // for week.
            val quarterWidth = binding.tvBarGroupingQuarter.getWidth().toFloat()
            val dayWidth = binding.tvBarGroupingDay.getWidth().toFloat()
            val hourWidth = binding.tvBarGroupingHour.getWidth().toFloat()

            when (v.id) {
                R.id.tvBarGroupingHour -> {
                    // The marker animates over 100 ms to its new x; the grouping type is reported
                    // right away, without waiting for the animation.
                    binding.tvBarSelected.animate().x(quarterWidth + dayWidth).setDuration(100)
                    chartGroupingUpdateListener?.setGroupingType(GetBoxSensorEvent.GroupingType.HOURS)
                }
                R.id.tvBarGroupingDay -> {
                    binding.tvBarSelected.animate().x(quarterWidth).setDuration(100)
                    chartGroupingUpdateListener?.setGroupingType(GetBoxSensorEvent.GroupingType.DAYS)
                }
                R.id.tvBarGroupingWeek -> {
                    binding.tvBarSelected.animate().x(quarterWidth + dayWidth + hourWidth ).setDuration(100)
                    chartGroupingUpdateListener?.setGroupingType(GetBoxSensorEvent.GroupingType.WEEKS)
                }
                R.id.tvBarGroupingQuarter -> {
                    binding.tvBarSelected.animate().x(0f).setDuration(100)
                    chartGroupingUpdateListener?.setGroupingType(GetBoxSensorEvent.GroupingType.QUARTERS)
                }
            }
        }
    }


    /**
     * Does the same as assigning chartGroupingUpdateListener directly.
     */
    fun setOnChartGroupingUpdateListener(eventListener: OnChartGroupingUpdateListener){

        this.chartGroupingUpdateListener = eventListener
    }

}
