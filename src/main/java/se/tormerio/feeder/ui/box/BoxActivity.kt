package se.tormerio.feeder.ui.box

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.squareup.otto.Subscribe
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tormerio.feeder.R
import se.tormerio.feeder.box.DeviceListFragment
import se.tormerio.feeder.databinding.ActivityBoxBinding
import se.tormerio.feeder.events.MenuSelectEvent
import se.tormerio.feeder.events.ReloadCurrentUserEvent
import se.tormerio.feeder.events.ReloadCurrentUserEventSuccess
import se.tormerio.feeder.ui.HelpFragment
import se.tormerio.feeder.ui.base.BaseActionBarActivity
import se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryFragment
import se.tormerio.feeder.utils.PrefUtils

/**
 * The main screen after sign-in: the bottom toolbar switches the container between the device
 * list, alarms, map, gallery and help; the drawer holds the user and the account screens.
 */
class BoxActivity : BaseActionBarActivity() {

    lateinit var binding: ActivityBoxBinding
    private val vm: BoxActivityVM by viewModel()

    override fun requireSignedin(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        binding = ActivityBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PrefUtils.getCurrentUser(this)?.let { binding.navigation.setUser(it) }
        binding.toolbarBottom.inflateMenu(R.menu.menu_box)
        binding.toolbarBottom.setOnMenuItemClickListener { item ->
            section(item.itemId)?.let { replaceFragment(R.id.container, it) }
            true
        }
        vm.shareBadgeCount.observe(this) { binding.navigation.setShareBadgeCount(it) }
        vm.checkPushToken()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, get<DeviceListFragment.Creator>().create()).commit()
        }
    }

    private fun section(itemId: Int): Fragment? = when (itemId) {
        R.id.action_my_boxes -> get<DeviceListFragment.Creator>().create()
        R.id.action_alarms -> AlarmsFragment.newInstance()
        R.id.action_box_map -> BoxesMapFragment.newInstance()
        R.id.action_overview_gallery -> OverviewGalleryFragment.newInstance(true)
        R.id.action_help -> HelpFragment.newInstance()
        else -> null
    }

    override fun onResume() {
        super.onResume()
        bus.post(ReloadCurrentUserEvent(true))
    }

    @Subscribe
    fun onUserReloaded(event: ReloadCurrentUserEventSuccess) {
        PrefUtils.setCurrentUser(this, event.user)
        binding.navigation.setUser(event.user)
        vm.getReceivedInvitationsCount(event.user.accessToOthers ?: arrayOf())
    }

    @Subscribe
    fun onMenuSelect(event: MenuSelectEvent) {
        binding.toolbarBottom.menu.findItem(event.menuItemId)?.isChecked = true
    }
}
