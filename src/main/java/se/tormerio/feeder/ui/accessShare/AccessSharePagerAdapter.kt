/*
 * Supplies the two pages of the access-share pager: connections at position 0 and invitations at
 * position 1. The pages are created on demand by FragmentStateAdapter.
 */
package se.tormerio.feeder.ui.accessShare

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import se.tormerio.feeder.ui.accessShare.connections.AccessConnectionFragment
import se.tormerio.feeder.ui.accessShare.invitations.AccessInvitationFragment

class AccessSharePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return FRAGMENT_COUNT
    }


    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> AccessConnectionFragment.newInstance()
            1 -> AccessInvitationFragment.newInstance()
            else -> Fragment()
        }
    }

    companion object {
        private const val FRAGMENT_COUNT = 2
    }
}
