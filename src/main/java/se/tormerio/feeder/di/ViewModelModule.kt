/*
 * Registers Koin factories for the app's view models so screens can obtain them by type. Each
 * viewModel block runs when a screen asks for that view model, and each get() is filled with an
 * instance of the matching parameter type from the Koin modules loaded with this one. Entries that
 * read resources or system services call androidContext(), so Koin must be started with an Android
 * context before any of them is requested.
 */
package se.tormerio.feeder.di

import android.app.DownloadManager
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import se.tormerio.feeder.box.DeviceListViewModel
import se.tormerio.feeder.camera.details.CameraDetailsActivityVM
import se.tormerio.feeder.camera.details.subscription.CameraSubscriptionVM
import se.tormerio.feeder.camera.onboarding.CameraCreatorViewModel
import se.tormerio.feeder.camera.onboarding.SubscriptionSetupViewModel
import se.tormerio.feeder.camera.scanner.CameraScannerViewModel
import se.tormerio.feeder.ui.BoxMapVM
import se.tormerio.feeder.ui.UserActivityVM
import se.tormerio.feeder.ui.accessShare.AccessShareVM
import se.tormerio.feeder.ui.box.BoxActivityVM
import se.tormerio.feeder.ui.box.details.subscription.SubscriptionVM
import se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryVM
import se.tormerio.feeder.ui.box.overviewgallery.fullscreenimage.FullScreenImageVM
import se.tormerio.feeder.ui.gallery.GalleryViewModel
import se.tormerio.feeder.ui.login.SignupPart1VM
import se.tormerio.feeder.ui.paymentMethods.PaymentMethodsVM

/**
 * Koin resolves these get() calls lazily, so a type that no loaded module provides fails only when
 * that view model is first created, not at startup.
 */
val presenterModule = module {

    viewModel {
        // Each get() takes its type from the constructor parameter in the same position, while the
        // download manager comes straight from the system service and is cast to DownloadManager.
        GalleryViewModel(
            get(),
            get(),
            androidContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager,
            get(),
            get()
        )
    }

    viewModel { CameraCreatorViewModel(get(), androidContext().resources, get()) }

    // CameraScannerViewModel takes no injected dependencies but is still registered so screens
    // obtain it the same way as the others.
    viewModel { CameraScannerViewModel() }
    viewModel { SubscriptionSetupViewModel(get(), get(), get()) }
    viewModel { DeviceListViewModel(get(), get(), get(), get()) }
    viewModel { CameraDetailsActivityVM(get(), get(), get()) }
    viewModel { CameraSubscriptionVM(get(), get(), androidContext().resources, get()) }
    viewModel { SignupPart1VM(get(), get()) }

    viewModel { UserActivityVM(get(), get()) }
    viewModel { SubscriptionVM(get(), androidContext().resources, get()) }
    viewModel { BoxMapVM(get(), get()) }
    viewModel { BoxActivityVM(get(), get()) }
    viewModel { PaymentMethodsVM(get(), get(), androidContext().resources) }
    viewModel { AccessShareVM(get(), get()) }
    // OverviewGalleryVM gets the same system download manager lookup and cast as GalleryViewModel,
    // plus the app resources.
    viewModel { OverviewGalleryVM(get(), androidContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager, androidContext().resources, get()) }
    viewModel { FullScreenImageVM(get(), get(), get()) }

}
