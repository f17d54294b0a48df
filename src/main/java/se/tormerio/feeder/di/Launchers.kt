/*
 * Registers a Koin module that hands out shared Creator objects for fragments and dialogs and
 * Launcher objects for activities, so callers get them by type through injection instead of
 * building them. Each single definition builds its object lazily on first request and returns that
 * same instance afterwards. The module has effect only after it is loaded into the Koin container.
 */
package se.tormerio.feeder.di

import org.koin.dsl.module
import se.tormerio.feeder.box.DeviceListFragment
import se.tormerio.feeder.camera.details.CameraAlarmsActivity
import se.tormerio.feeder.camera.details.CameraDetailsActivity
import se.tormerio.feeder.camera.details.subscription.CameraSubscriptionActivity
import se.tormerio.feeder.camera.details.subscription.SettingsEditDialog
import se.tormerio.feeder.camera.details.subscription.dialog.SubscriptionPaymentMethodDialog
import se.tormerio.feeder.camera.onboarding.CameraCreatorActivity
import se.tormerio.feeder.tier.SubscriptionTierLockedDialog
import se.tormerio.feeder.ui.box.details.subscription.SubscriptionFragment
import se.tormerio.feeder.ui.gallery.GalleryActivity
import se.tormerio.feeder.ui.gallery.GalleryFragment
import se.tormerio.feeder.ui.gallery.fullscreen.FullScreenImageDialog
import se.tormerio.feeder.ui.gallery.fullscreen.FullScreenImageFragment
import se.tormerio.feeder.ui.login.SignupPart1Fragment

val launcherModule = module {
    // Every constructor here takes no arguments, so no definition resolves other dependencies with
    // get().
    single { GalleryFragment.Creator() }
    single { FullScreenImageFragment.Creator() }
    single { FullScreenImageDialog.Creator() }
    single { DeviceListFragment.Creator() }

    // One Launcher instance is shared by every caller that injects that type.
    single { CameraCreatorActivity.Launcher() }
    single { CameraDetailsActivity.Launcher() }
    single { GalleryActivity.Launcher() }
    single { CameraAlarmsActivity.Launcher() }
    single { CameraSubscriptionActivity.Launcher() }

    single { SignupPart1Fragment.Creator() }
    single { SubscriptionTierLockedDialog.Creator() }
    single { SubscriptionFragment.Creator() }
    single { SettingsEditDialog.Creator() }
    single { SubscriptionPaymentMethodDialog.Creator() }
}
