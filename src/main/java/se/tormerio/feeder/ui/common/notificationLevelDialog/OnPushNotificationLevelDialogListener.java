/*
 * Receives the CameraDetails.PushNotificationLevel that a dialog reports as selected, through its
 * single callback method.
 */
package se.tormerio.feeder.ui.common.notificationLevelDialog;

import se.tormerio.feeder.model.CameraDetails;

public interface OnPushNotificationLevelDialogListener {
    void onNotificationLevelSelected(CameraDetails.PushNotificationLevel notificationLevel);
}
