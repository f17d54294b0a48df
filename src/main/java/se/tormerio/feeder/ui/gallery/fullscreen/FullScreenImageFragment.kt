/*
 * Shows one gallery photo full screen, with its capture time and buttons for delete, save, share,
 * close and rotate. The photo and an optional dismiss callback are handed in through Creator,
 * which stores them on the instance. Each button passes a single-photo list to the shared
 * GalleryViewModel or to the dismiss callback. Glide does all image loading into the same
 * container.
 */
package se.tormerio.feeder.ui.gallery.fullscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.FullScreenImageBinding
import se.tormerio.feeder.model.DPhoto
import se.tormerio.feeder.ui.gallery.GalleryViewModel
import se.tormerio.feeder.utils.RotateTransformation

class FullScreenImageFragment : Fragment() {

	private val vm : GalleryViewModel by sharedViewModel()

	private var _binding: FullScreenImageBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
	 * NullPointerException.
	 */
	private val binding get() = _binding!!

	class Creator {
		/**
		 * Sets the fields directly on the new instance rather than through fragment arguments;
		 * dismissRequired may be left null, in which case delete and close only do their own work.
		 */
		fun create(image : DPhoto, dismissRequired : (()-> Unit)? = null) : FullScreenImageFragment{
			val f = FullScreenImageFragment()
			f.image = image
			f.dismissRequired = dismissRequired
			return f
		}
	}

	private var image : DPhoto? = null
	private var dismissRequired : (()-> Unit)? = null

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Inflate the layout for this fragment
		_binding = FullScreenImageBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the binding so the fragment does not hold the destroyed view tree.
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

				// With no image set, no listeners are attached and nothing is loaded, so every
				// button does nothing.
				image?.let {
					image->
			binding.actionDelete.setOnClickListener {
				// Deletes first, then asks the host to dismiss, since this photo is about to
				// disappear.
				vm.deleteSelectedItems(listOf(image))
				dismissRequired?.invoke()
			}
			binding.actionSave.setOnClickListener {
				vm.downloadSelectedItems(listOf(image), requireContext())
			}
			binding.actionShare.setOnClickListener {
				vm.shareSelectedItems(listOf(image))
			}
			binding.actionClose.setOnClickListener{
				dismissRequired?.invoke()
			}
			binding.actionRotateRight.setOnClickListener {
				// Each press reloads from the URL with the same fixed 90f angle, so repeated
				// presses do not stack.
				Glide.with(this).load(image.url)
					.placeholder(R.drawable.placeholder)
					.transition(DrawableTransitionOptions.withCrossFade())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.transform(RotateTransformation(context, 90f))
					.into(binding.imageContainer)
			}
			binding.actionRotateLeft.setOnClickListener {
				// Same reload as rotate right, but with -90f.
				Glide.with(this).load(image.url)
					.placeholder(R.drawable.placeholder)
					.transition(DrawableTransitionOptions.withCrossFade())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.transform(RotateTransformation(context, -90f))
					.into(binding.imageContainer)
			}
			// Hour and minute first, then year-month-day.
			binding.imageDate.text=image.getDateAsString("HH:mm yyyy-MM-dd")
			// Initial load without rotation, scaled with fitCenter; DiskCacheStrategy.ALL caches
			// both the source and the transformed result.
			Glide.with(this).load(image.url)
				.placeholder(R.drawable.placeholder)
				.transition(DrawableTransitionOptions.withCrossFade())
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.fitCenter()
				.into(binding.imageContainer)
		}
	}
}
