/*
 * Hosts a camera preview that scans for barcodes of a format chosen by the launcher and hands the
 * first decoded value back to the caller. The nested result contract puts the format into the
 * launch intent and reads the scanned string from the result. onCreate passes the format to the
 * view model before the camera starts, forwards every frame to it, and finishes with RESULT_OK
 * once the view model emits a value.
 */
package se.tormerio.feeder.camera.scanner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Mode
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tormerio.feeder.databinding.CameraScannerBinding
import java.nio.ByteBuffer

class CameraScannerActivity : AppCompatActivity() {

    private lateinit var binding: CameraScannerBinding
    private val vm: CameraScannerViewModel by viewModel()

    companion object {
        const val BARCODE_FORMAT = "barcodeFormat"
        const val RESULT_SCANNED_VALUE = "result"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This runs before the frame processor is attached, so the view model's scanner exists
        // before the first frame reaches scanImage.
        vm.setBarcodeFormat(
            intent?.extras?.getInt(BARCODE_FORMAT) ?: throw RuntimeException(
                "Barcode format cannot be empty"
            )
        )

        // The first non-null event content becomes the activity result, and the activity closes
        // right after.
        vm.onNewScannedValue.observe(this) {
            it.getContentIfNotHandled()?.let { id ->
                val result = Intent().putExtra(RESULT_SCANNED_VALUE, id)
                setResult(RESULT_OK, result)
                finish()
            }

        }
        binding.cameraView.audio = Audio.OFF
        binding.cameraView.mode = Mode.VIDEO
        // Binding the camera to this lifecycle lets it open and close along with the activity.
        binding.cameraView.setLifecycleOwner(this)
        // Each frame's raw bytes, size, format and rotation are passed unchanged into the view
        // model's scanner.
        binding.cameraView.addFrameProcessor { frame ->
            vm.scanImage(
                ByteBuffer.wrap(frame.getData<ByteArray>()),
                frame.size.width,
                frame.size.height,
                frame.format,
                frame.rotation
            )
        }
    }

    class CameraScannerResultContract :
        ActivityResultContract<CameraScannerResultContract.CameraScannerLaunchModel, String>() {

        data class CameraScannerLaunchModel(
            val barcodeFormat: Int
        )

        override fun createIntent(context: Context, input: CameraScannerLaunchModel): Intent {
            val intent = Intent(context, CameraScannerActivity::class.java)
            return intent.putExtra(BARCODE_FORMAT, input.barcodeFormat)
        }

        /**
         * resultCode is ignored, so a cancelled scan or a result without the extra both come back
         * as an empty string.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): String = intent?.extras?.getString(
            RESULT_SCANNED_VALUE, ""
        ) ?: ""

    }
}
