/*
 * Supplies a ViewPager2 with one FullScreenImageFragment per photo, built from the photo at that
 * page's position. The page count is the size of the list passed in at construction.
 */
package se.tormerio.feeder.ui.box.overviewgallery.fullscreenimage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import se.tormerio.feeder.model.DPhoto

class FullScreenImageViewPagerAdapter(
        fragmentActivity: FragmentActivity,
        val images: List<DPhoto>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = images.size

    override fun createFragment(position: Int): Fragment {
        return FullScreenImageFragment.newInstance(images[position])
    }

}
