/*
 * Pages through a list of photos with a ViewPager2, starting at the photo the shared view model
 * marks as selected. The list comes in as a Serializable ArrayList argument and is read lazily.
 * Every later page change reports the photo at the new position back to the same activity-scoped
 * view model.
 */
package se.tormerio.feeder.ui.box.overviewgallery.fullscreenimage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import se.tormerio.feeder.databinding.FragmentFullScreenPagerBinding
import se.tormerio.feeder.model.DPhoto
import se.tormerio.feeder.ui.anim.ZoomOutPageTransformer

class FullScreenImagePagerFragment : Fragment() {

    private var _binding: FragmentFullScreenPagerBinding? = null
    private val binding get() = _binding!!

    private val fullScreenImageVM: FullScreenImageVM by activityViewModels()
    private val images: ArrayList<DPhoto> by lazy {
        // Cast back to the ArrayList form that newInstance stores, and read once on first access.
        arguments?.getSerializable(ARG_IMAGE_LIST) as ArrayList<DPhoto>
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFullScreenPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup pager
        binding.imagesViewPager.apply {
            // Keeps up to three pages on each side of the current one alive, so nearby images stay
            // loaded while swiping.
            offscreenPageLimit = 3
            setPageTransformer(ZoomOutPageTransformer())
            // Once the adapter is set, the pager jumps without animation to the photo whose id
            // matches the view model's selected image. When none matches, indexOfFirst gives -1,
            // which ViewPager2 clamps to the first page.
            adapter = FullScreenImageViewPagerAdapter(requireActivity(), images)
            // select clicked image in overview
            setCurrentItem(images.indexOfFirst { image -> image.id == fullScreenImageVM.selectedImage.value?.id }, false)
        }.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            // Registered after the initial jump, so only later page changes reach this callback.
            // Position indexes the same list the adapter shows.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                fullScreenImageVM.setSelectedImageIndexFromImage(images[position])
            }
        })
    }



    companion object {

        private const val ARG_IMAGE_LIST = "fullscreenImageList"
        private const val ARG_SELECTED_IMAGE = "fullscreenSelectedImage"

        @JvmStatic
        fun newInstance(images: List<DPhoto>, selectedImage: DPhoto): FullScreenImagePagerFragment =
            FullScreenImagePagerFragment().apply {
                // The list is copied into an ArrayList, which is Serializable and matches the cast
                // used when reading images back.
                arguments = bundleOf(
                    ARG_IMAGE_LIST to ArrayList(images),
                    ARG_SELECTED_IMAGE to selectedImage
                )
            }
    }
}
