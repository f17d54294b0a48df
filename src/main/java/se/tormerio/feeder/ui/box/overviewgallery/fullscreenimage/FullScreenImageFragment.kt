/*
 * Shows one DPhoto full screen with its detected objects drawn as boxes on top. The photo arrives
 * as a Serializable fragment argument and is read lazily. Glide loads its url as a bitmap into a
 * zoomable image view, and once the bitmap is ready its pixel size is handed to the boxes overlay.
 * The overlay gets the detected objects as corner coordinates and is sent the image view's matrix
 * on every zoom or pan, so the boxes stay aligned with the image. An activity-scoped view model
 * toggles the overlay's visibility and reports errors, which appear as snackbars.
 */
package se.tormerio.feeder.ui.box.overviewgallery.fullscreenimage

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.FragmentFullScreenImageBinding
import se.tormerio.feeder.model.DPhoto
import se.tormerio.feeder.ui.box.overviewgallery.fullscreenimage.aiBoxesOverlay.BoundingBox

class FullScreenImageFragment: Fragment() {

    private var _binding: FragmentFullScreenImageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the pager fragment and this page share the same instance and
     * state.
     */
    private val fullScreenImageVM: FullScreenImageVM by activityViewModels()
    /**
     * Read once, on first access. Android 13 and above use the typed getSerializable overload, and
     * older versions cast the untyped result. It is null when no photo was passed, and then
     * nothing is loaded and no boxes are set.
     */
    private val selectedImage: DPhoto? by lazy {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                arguments?.getSerializable(ARG_SELECTED_IMAGE, DPhoto::class.java)
            else ->
                @Suppress("DEPRECATION") (arguments?.getSerializable(ARG_SELECTED_IMAGE) as DPhoto?)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFullScreenImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to views after its view is destroyed, since
        // the fragment itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers(view)

        selectedImage?.let { image ->
            with(binding) {
                Glide.with(this@FullScreenImageFragment)
                    .asBitmap()
                    .load(image.url)
                    .placeholder(R.drawable.placeholder)
                    .transition(BitmapTransitionOptions().dontTransition())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .fitCenter()
                    .into(object: CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            imageContainer.setImageBitmap(resource)
                            // The overlay needs the bitmap's own width and height to relate box
                            // coordinates to the displayed image.
                            boxesOverlayView.setImageDimensions(resource.width, resource.height)
                        }

                        override fun onLoadStarted(placeholder: Drawable?) {
                            imageContainer.setImageDrawable(placeholder)
                        }

                        // Drops the bitmap from the ImageView once the request is cleared.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            imageContainer.setImageDrawable(placeholder)
                        }
                    })

                // Portrait keeps the aspect ratio, while any other orientation stretches the image
                // to fill the view.
                imageContainer.scaleType = when (resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT ->
                        ImageView.ScaleType.FIT_CENTER
                    else ->
                        ImageView.ScaleType.FIT_XY
                }
                // The boxes are set once per view creation, from the same photo whose bitmap is
                // being loaded.
                boxesOverlayView.setBoxesList(getBoundingBoxesList())
                // listen for any scaling transformation
                imageContainer.setOnMatrixChangeListener { _ ->
                    val currentMatrix = imageContainer.attacher.imageMatrix
                    // Each zoom or pan produces a new image matrix, and forwarding it moves the
                    // boxes with the image.
                    boxesOverlayView.setMatrix(currentMatrix) // apply matrix to floating view
                }
            }
        }
    }

    private fun setupObservers(view: View) {
        // observe VM
        fullScreenImageVM.showBoxes.observe(viewLifecycleOwner) { showBoxes ->
            binding.boxesOverlayView.visibility = when (showBoxes) {
                true ->
                    View.VISIBLE
                false ->
                    View.GONE
            }
        }

        // A snackbar appears only when getContentIfNotHandled returns non-null content.
        fullScreenImageVM.onError.observe(viewLifecycleOwner) { errorMsg ->
            errorMsg.getContentIfNotHandled()?.let { nonNullErrorMsg ->
                Snackbar.make( view.rootView, nonNullErrorMsg, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Turns each detected object's x, y, width and height into left, top, right, bottom. For
     * example, x 10, y 20, width 30 and height 40 give 10, 20, 40, 60. The list is empty when
     * there is no photo or no detections.
     */
    private fun getBoundingBoxesList() = buildList {
            selectedImage?.detectedObjects?.forEach { bb ->
                add(
                    BoundingBox(
                        floatArrayOf(
                            bb.x.toFloat(),
                            bb.y.toFloat(),
                            (bb.x + bb.width).toFloat(),
                            (bb.y + bb.height).toFloat()
                        ),
                        bb.classification,
                        bb.probability
                    )
                )
            }
        }



    companion object {

        private const val ARG_SELECTED_IMAGE = "fullscreenSelectedImage"

        @JvmStatic
        fun newInstance(selectedImage: DPhoto): FullScreenImageFragment =
            FullScreenImageFragment().apply {
                // Stored as a Serializable under the same key that selectedImage reads back.
                arguments = bundleOf(ARG_SELECTED_IMAGE to selectedImage)
            }
    }
}
