/*
 * Runs ML Kit barcode detection on raw camera frames and publishes the first barcode's raw value
 * as a LiveData event. setBarcodeFormat must be called before scanImage because it creates the
 * lateinit scanner. It replaces and closes any earlier scanner, and onCleared closes the last one.
 */
package se.tormerio.feeder.camera.scanner

import androidx.lifecycle.MutableLiveData
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.launch
import se.tormerio.feeder.ui.BaseViewModel
import se.tormerio.feeder.utils.LiveDataEvent
import java.nio.ByteBuffer

class CameraScannerViewModel : BaseViewModel() {

    private var barcodeFormat = 1
    private lateinit var barcodeScanner: BarcodeScanner
    val onNewScannedValue = MutableLiveData<LiveDataEvent<String>>()

    fun scanImage(
        byteBuffer: ByteBuffer,
        width: Int,
        height: Int,
        format: Int,
        rotation: Int
    ) {
        // The success listener has no executor, so Tasks delivers it on the main thread; that is
        // why setting value directly is allowed here.
        backgroundScope.launch {
            barcodeScanner.process(
                InputImage.fromByteBuffer(
                    byteBuffer,
                    width,
                    height,
                    rotation,
                    format
                )
            ).addOnSuccessListener { barcodes ->
                if (barcodes != null && barcodes.isNotEmpty()) {
                    // When a frame contains several barcodes, only the first one is reported, and
                    // one with a null rawValue is skipped.
                    barcodes.first().rawValue?.let {
                        onNewScannedValue.value = LiveDataEvent(it)
                    }
                }
            }
        }
    }

    fun setBarcodeFormat(format: Int) {
        barcodeFormat = format
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(barcodeFormat)
            .build()
        // Closing the old client before replacing it stops repeated calls from leaving scanners
        // open.
        if (::barcodeScanner.isInitialized) barcodeScanner.close()
        barcodeScanner = BarcodeScanning.getClient(options)
    }

    @Suppress("unused")
    fun getBarcodeFormat() = barcodeFormat

    override fun onCleared() {
        super.onCleared()
        if (::barcodeScanner.isInitialized) barcodeScanner.close()
    }

}
