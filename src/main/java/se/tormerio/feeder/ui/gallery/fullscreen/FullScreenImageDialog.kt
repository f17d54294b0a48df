/*
 * Shows a list of photos as a full-screen pager that opens on a chosen photo. Creator builds the
 * dialog and stores the list and the chosen photo in its fields. onCreateDialog makes a title-less
 * dialog that closes on an outside touch, and onCreateView inflates the binding. onActivityCreated
 * then attaches the pager adapter, whose pages come from an injected
 * FullScreenImageFragment.Creator and close the dialog through a callback. onStart stretches the
 * window to fill the screen, and onDestroyView clears the binding.
 */
package se.tormerio.feeder.ui.gallery.fullscreen

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import org.koin.android.ext.android.inject

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.FullScreenImageDialogBinding
import se.tormerio.feeder.model.DPhoto
import se.tormerio.feeder.ui.anim.ZoomOutPageTransformer

class FullScreenImageDialog : DialogFragment() {
    private var _binding: FullScreenImageDialogBinding? = null

    /**
     * This non-null accessor is valid only between onCreateView and onDestroyView; reading it
     * outside that span throws.
     */
    private val binding
        get() = _binding!!

    private var images: List<DPhoto> = listOf()
    private var selectedImage: DPhoto? = null

    private val imageFragmentCreator: FullScreenImageFragment.Creator by inject()

    class Creator {
        fun create(images: List<DPhoto>, selectedImage: DPhoto): FullScreenImageDialog {
            return FullScreenImageDialog().apply {
                this.images = images
                this.selectedImage = selectedImage
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DialogFragmentStyle).apply {
            // The feature is requested while the dialog is built, because window features cannot
            // be requested after content is added.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FullScreenImageDialogBinding.inflate(inflater, container, false)
        return binding.root
    }


    inner class ImageViewPagerAdapter : FragmentStateAdapter(this@FullScreenImageDialog) {

        override fun getItemCount(): Int = images.size

        override fun createFragment(position: Int): Fragment {
            // Each page gets a callback that closes the whole dialog, not just that page.
            return imageFragmentCreator.create(images[position]) {
                dismiss()
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            with(binding.imagesViewPager) {
                // Keeps three pages on each side of the current one alive, so nearby photos are
                // ready when the user swipes to them.
                offscreenPageLimit = 3
                setPageTransformer(ZoomOutPageTransformer())
                adapter = ImageViewPagerAdapter()
                // indexOfFirst gives -1 when no photo shares the chosen id. Passing false skips
                // the scroll animation, so the pager opens directly on that page.
                setCurrentItem(images.indexOfFirst { image -> image.id == selectedImage?.id }, false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog window exists; MATCH_PARENT on both axes makes it
        // cover the screen.
        this.dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
