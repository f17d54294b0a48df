/*
 * Builds the signed-in main screen. On first creation it shows the device list, and for a tapped
 * NEW_IMAGE notification it hands the intent's extras to a camera or box details screen.
 * Bottom-toolbar items become new section fragments through section(), and the drawer toggle
 * handles the home button. Each resume posts ReloadCurrentUserEvent. Its success event stores the
 * user, refreshes the drawer header and asks the view model for the count of received invitations,
 * which comes back through shareBadgeCount as the share badge.
 */
package se.tormerio.feeder.ui.box

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.squareup.otto.Subscribe
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tormerio.feeder.R
import se.tormerio.feeder.box.DeviceListFragment
import se.tormerio.feeder.camera.details.CameraDetailsActivity
import se.tormerio.feeder.databinding.ActivityBoxBinding
import se.tormerio.feeder.events.MenuSelectEvent
import se.tormerio.feeder.events.ReloadCurrentUserEvent
import se.tormerio.feeder.events.ReloadCurrentUserEventSuccess
import se.tormerio.feeder.ui.HelpFragment
import se.tormerio.feeder.ui.base.BaseActionBarActivity
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity
import se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryFragment
import se.tormerio.feeder.utils.PrefUtils

/**
 * The main screen after sign-in: the bottom toolbar switches the container between the device
 * list, alarms, map, gallery and help; the drawer, opened from the action bar's home button,
 * holds the user and the account screens.
 */
class BoxActivity : BaseActionBarActivity() {

    lateinit var binding: ActivityBoxBinding
    private val vm: BoxActivityVM by viewModel()
    private lateinit var drawerToggle: ActionBarDrawerToggle

    override fun requireSignedin(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If super.onCreate has already finished the activity, no view or toggle is built;
        // onPostCreate checks the toggle for the same reason.
        if (isFinishing) return
        binding = ActivityBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a stored user the drawer header stays as laid out until onUserReloaded sets it.
        PrefUtils.getCurrentUser(this)?.let { binding.navigation.setUser(it) }
        binding.toolbarBottom.inflateMenu(R.menu.menu_box)
        // The listener returns true for every item, so an id section() doesn't know is consumed
        // and leaves the container unchanged.
        binding.toolbarBottom.setOnMenuItemClickListener { item ->
            section(item.itemId)?.let { replaceFragment(R.id.container, it) }
            true
        }
        drawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, R.string.drawer_open, R.string.drawer_close)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        // Sections may hide the home button (the device list does); it stays the drawer's opener.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }, false)
        vm.shareBadgeCount.observe(this) { binding.navigation.setShareBadgeCount(it) }
        vm.checkPushToken()
        // This runs only on first creation. After recreation the fragment manager restores the
        // shown section, and the notification is not acted on a second time.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, get<DeviceListFragment.Creator>().create()).commit()
            // A tapped NEW_IMAGE notification starts this screen with the message's data: the
            // device's details screen takes it on and opens the device's gallery.
            if (intent.getStringExtra("notificationType") == "NEW_IMAGE") {
                // A camera id wins over a box id, and with neither extra no screen opens. All of
                // the intent's extras are passed along.
                when {
                    intent.hasExtra("cameraID") -> CameraDetailsActivity::class.java
                    intent.hasExtra("se.tormerio.feeder.box_id") -> BoxDetailsActivity::class.java
                    else -> null
                }?.let { startActivity(Intent(this, it).putExtras(intent)) }
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Guards the early return in onCreate, where the toggle is never created.
        if (::drawerToggle.isInitialized) drawerToggle.syncState()
    }

    /**
     * The toggle consumes the home button to open or close the drawer; other items fall through to
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)

    /**
     * Each call builds a new fragment, so returning to a section starts it fresh.
     */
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
        // Posted on every resume so the stored user, drawer header and badge are refreshed after
        // other screens.
        bus.post(ReloadCurrentUserEvent(true))
    }

    @Subscribe
    fun onUserReloaded(event: ReloadCurrentUserEventSuccess) {
        PrefUtils.setCurrentUser(this, event.user)
        binding.navigation.setUser(event.user)
        // A null accessToOthers is passed on as an empty array.
        vm.getReceivedInvitationsCount(event.user.accessToOthers ?: arrayOf())
    }

    @Subscribe
    fun onMenuSelect(event: MenuSelectEvent) {
        // An id that isn't in the menu finds no item and is ignored.
        binding.toolbarBottom.menu.findItem(event.menuItemId)?.isChecked = true
    }
}
