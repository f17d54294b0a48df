/*
 * Extension functions that turn camera and device data into display strings, with fallback texts
 * from the App instance's resources. Epoch-second times share one locale-aware pattern, data usage
 * becomes a percentage, and the status shows the first alarm's name or a localized label.
 */
package se.tormerio.feeder.model

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import se.tormerio.feeder.App
import se.tormerio.feeder.R

/**
 * After an ascending sort, the earliest communicationTime is formatted. A null receiver or no
 * entries give the no_next_status text.
 */
fun CameraDetails?.getLatestStatusUpdateDate(): String {
    return this?.nextCommunication?.sortedBy { it.communicationTime }?.firstOrNull()?.communicationTime?.let {
        dateFormat().format(Date(TimeUnit.SECONDS.toMillis(it.toLong())))
    } ?: run { App.getInstance().resources.getString(R.string.no_next_status) }
}
fun CameraDetails?.getLatestImageDate(): String {
    return this?.latestImage?.let {
        dateFormat().format(Date(TimeUnit.SECONDS.toMillis(latestImage!!.dateEpoch)))
    } ?: run { App.getInstance().resources.getString(R.string.no_image_data) }
}
/**
 * For example, total 250 with limit 1000 gives 25, shown as "25 %". A limit of 0 or missing usage
 * gives "0 %".
 */
fun CameraDetails?.getDataLimitString(): String {
    var dataLimitPercentage: String? = null
    val dataUsageAggregate = this?.subscription?.dataUsageAggregate
    dataUsageAggregate?.total?.takeIf {
        dataUsageAggregate.limit > 0
    }?.let { currentDataUsage ->
        val percentage = (currentDataUsage.toDouble() / dataUsageAggregate.limit) * 100
        // #.## keeps at most two decimals, so 33.333 becomes 33.33.
        dataLimitPercentage = DecimalFormat("#.##").format(percentage)
    }
    return "${dataLimitPercentage ?: "0"} %"
}
fun DeviceStatus.getDeviceStatusColor(): String {
        return this.statusColor.let {
            // Adds a leading #, so FF0000 becomes #FF0000.
            if (!it.startsWith("#")) {
                "#$it"
            } else {
                it
            }
        }
}
fun DeviceStatus?.getDeviceStatus(): String {
    return getStatusViewText()
}
private fun DeviceStatus?.getStatusViewText(): String {
    // Any alarm overrides the status. Otherwise the status is matched case-insensitively, and a
    // null or unmatched status yields an empty string.
    return if(this?.alarms !== null && this.alarms.size > 0)
        this.alarms[0].displayName
    else
        when(this?.status?.uppercase()){
            "PAUSED" -> App.getInstance().getString(R.string.device_status_paused)
            "PAIRING" -> App.getInstance().getString(R.string.device_status_pairing)
            "OK" -> App.getInstance().getString(R.string.device_status_ok)
            "ERROR" -> App.getInstance().getString(R.string.device_status_error)
            "UNKNOWN" -> App.getInstance().getString(R.string.device_status_unknown)
            "WARNING" -> App.getInstance().getString(R.string.device_status_warning)
            else -> ""
        }
}

/**
 * Built fresh on each call, so no SimpleDateFormat instance is shared between callers.
 */
private fun dateFormat() : SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
