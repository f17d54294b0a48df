/*
 * Runs the camera settings setup on the activity in a fixed order: private mode, notification
 * level, then the remaining UI with the box list.
 */
package se.tormerio.feeder.camera.details

import se.tormerio.feeder.model.CameraDetails
import se.tormerio.feeder.model.DBox

suspend fun createSettingsAction(
    activity: NGCameraSettingsActivity,
    camera: CameraDetails,
    currentBox: DBox?,
    boxes: List<DBox>,
    cameraId: String?
) {
    activity.setupCameraPrivateMode(camera)
    activity.setupNotificationLevel(camera)
    activity.handleUI(currentBox, boxes, cameraId, camera)
}
