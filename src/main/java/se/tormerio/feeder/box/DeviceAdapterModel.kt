/*
 * Holds the values one device row in the device list needs, so that DeviceItemAdapter can bind it
 * without further lookups. It also says whether the row is a camera or a box.
 */
package se.tormerio.feeder.box

import se.tormerio.feeder.model.AlarmModel
import se.tormerio.feeder.model.BoxListItem
import se.tormerio.feeder.model.DeviceStatus

data class DeviceAdapterModel(
    val id: String,
    val deviceName: String,
    val deviceStatusColor: String,
    val deviceType: DeviceType,
    val deviceBackgroundImage: String?,
    var alarmDescription: String?,
    val deviceStatus: DeviceStatus,
    val alarms: List<AlarmModel>,
    val eventDescription: String? = null,
    val isMine: Boolean,
    val accessRight: BoxListItem.AccessRightInfo,
    val isPrivate: Boolean,
    ) {
    enum class DeviceType {
        CAMERA,
        BOX
    }

}
