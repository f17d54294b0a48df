/*
 * Hosts a signed-in screen with two swipeable tabs, connections and invitations, plus a toolbar
 * action for adding access. On creation the saved current user is put into the view model before
 * any observer is registered. Because LiveData hands its latest value to a new observer once the
 * activity starts, that user still reaches the currentUser observer, which hides the progress bar,
 * stores the user again and prepares access data. Every resume requests user data and shows the
 * progress bar. The currentUser or onUserDataError observer hides it again. Received invitations
 * drive a count badge on the second tab.
 */
package se.tormerio.feeder.ui.accessShare

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.ActivityAccessShareBinding
import se.tormerio.feeder.ui.accessShare.add.AddEditAccessActivity
import se.tormerio.feeder.ui.base.BaseActionBarActivity
import se.tormerio.feeder.utils.PrefUtils

class AccessShareActivity : BaseActionBarActivity() {
    private var addMenuItem: MenuItem? = null
    private lateinit var binding: ActivityAccessShareBinding
    private val vm: AccessShareVM by viewModel()
    /**
     * Read lazily so the intent is accessed only when the pager is set up. It defaults to 0, the
     * connections tab.
     */
    private val pagerPosition by lazy { intent.getIntExtra(EXTRA_ACCESS_TAB_POSITION, 0) }

    override fun requireSignedin(): Boolean {
        return true
    }

    private fun getSavedCurrentUser() {
        vm.currentUser.value = PrefUtils.getCurrentUser(this)
    }

    private fun setupNavigationBar() {
        val navigationBar = binding.toolbarContainer.actionBar
        navigationBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)

        this.setSupportActionBar(navigationBar)
    }


    private fun setupObservers() {
        // Every emitted user is written back to preferences before access data is prepared from
        // it.
        vm.currentUser.observe(this) {
            binding.progressBar.visibility = View.GONE
            PrefUtils.setCurrentUser(this, it)
            vm.prepareAccessData()
        }
        // A failed reload hides the progress bar as well and tells the user once.
        vm.onUserDataError.observe(this) { event ->
            binding.progressBar.visibility = View.GONE
            event.contentIfNotHandled?.let { Toast.makeText(this, R.string.an_error_occured, Toast.LENGTH_LONG).show() }
        }
        vm.invitationsReceived.observe(this) {
            val unreadInvitationCount = it.size
            // The invitations tab shows a badge with the number of received invitations
            val messageTab = binding.tabLayout.getTabAt(1)
            // getTabAt returns null if the mediator has not attached tabs yet, and then no badge
            // is set.
            messageTab?.let { tab ->
                tab.orCreateBadge.isVisible = unreadInvitationCount > 0
                tab.badge?.backgroundColor =
                    ContextCompat.getColor(this, R.color.share_badge_color)
                tab.badge?.badgeTextColor =
                    ContextCompat.getColor(this, R.color.white)
                // orCreateBadge creates the badge if the tab has none, so the null-safe calls
                // above reach it as well.
                tab.orCreateBadge.number = unreadInvitationCount
            }
        }
    }

    private fun setupTabAndPager() {
        binding.pager.adapter = AccessSharePagerAdapter(this)
        // The adapter is assigned first so the requested position can be resolved against its two
        // pages.
        binding.pager.setCurrentItem(
            pagerPosition,
            true
        )

        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = getString(fragmentTitleList[position])
        }.attach()
    }

    private fun setupView() {
        setupNavigationBar()
        setupTabAndPager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccessShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The user value is set before the observers exist. Views are built last, so the
        // observer's first delivery at start finds the tabs attached.
        getSavedCurrentUser()
        setupObservers()
        setupView()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.access_share_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Unhandled items return false without calling super, so other handlers may still process
        // them.
        var isValidOption = true
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.accessAddActionItem -> {
                AddEditAccessActivity.launch(this, null)
            }
            else -> {
                isValidOption = false
            }
        }
        return isValidOption
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        addMenuItem = menu?.findItem(R.id.accessAddActionItem)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // The spinner shown here stays until one of the observers hides it.
        vm.getUserData()
        binding.progressBar.visibility = View.VISIBLE
    }

    companion object {
        const val EXTRA_ACCESS_TAB_POSITION = "accessShareTabPosition"

        /**
         * Index 0 is connections and 1 is invitations, matching
         * AccessSharePagerAdapter.createFragment.
         */
        private val fragmentTitleList = listOf(
            R.string.access_tab_connections_label,
            R.string.access_tab_invitations_label
        )
    }
}
