/*
 * Shows a signed-in screen that puts a payment fragment in a container and adds a toolbar with a
 * back arrow and an action-bar menu. onCreate inflates the view binding and sets it as the content
 * view. Then it attaches the fragment under a fixed tag, and then it sets up the toolbar.
 */
package se.tormerio.feeder.ui.view.subscriptionOverview

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.ActivitySubscriptionOverviewBinding
import se.tormerio.feeder.ui.base.BaseActionBarActivity
import se.tormerio.feeder.ui.box.AllBoxesPaymentFragment

class SubscriptionOverviewActivity : BaseActionBarActivity() {
    /**
     * Assigned in onCreate before either setup method runs; both setup methods read views through
     * it, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySubscriptionOverviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionOverviewBinding.inflate(layoutInflater)
        val root = binding.root
        setContentView(root)
        setupFragmentLayout()
        setupNavigationBar()
    }

    private fun setupFragmentLayout() {
        // Reuse an existing fragment if one is already attached
        var subscriptionFragment: Fragment? =
            supportFragmentManager.findFragmentByTag(SUBSCRIPTION_FRAGMENT_TAG)
        // After the activity is recreated, the fragment manager can bring back the tagged
        // fragment, so a new instance is made only when none is found.
        if (subscriptionFragment == null) {
            subscriptionFragment = AllBoxesPaymentFragment.newInstance()
        }
        replaceFragment(
            frameId = binding.container.id,
            newFragment = subscriptionFragment,
            tag = SUBSCRIPTION_FRAGMENT_TAG
        )

    }

    private fun setupNavigationBar() {
        val actionBar: Toolbar = binding.toolbarContainer.actionBar
        // Custom back-arrow icon
        actionBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        setSupportActionBar(actionBar)
        // Exit on navigating back
        actionBar.setNavigationOnClickListener {
            // Closes this activity, so back navigation returns to whatever screen is beneath it.
            finish()
        }
    }

    /**
     * Always true for this screen; the base class reads this flag.
     */
    override fun requireSignedin(): Boolean {
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true tells Android to show the inflated menu.
        menuInflater.inflate(R.menu.action_bar_buttons, menu)
        return true
    }

    companion object {
        const val SUBSCRIPTION_FRAGMENT_TAG: String = "subscriptionFragmentTag"
    }
}
