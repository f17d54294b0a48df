/*
 * Hosts OverviewGalleryFragment for one imei string passed in the launching intent. Launcher
 * builds that intent with the string under GALLERY_IMEI_KEY, and onCreate reads it back. onCreate
 * then sets up the toolbar with an up arrow and places the fragment once. Pressing the up arrow
 * finishes the activity.
 */
package se.tormerio.feeder.ui.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.ActivityGalleryBinding
import se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryFragment

class GalleryActivity : AppCompatActivity() {
    companion object {
        const val GALLERY_IMEI_KEY = "keyImei"
    }

    private var selectMenuItem: MenuItem? = null
    private lateinit var binding: ActivityGalleryBinding
    /**
     * Does nothing while selectMenuItem is null; otherwise shows the item only during a select
     * flow.
     */
    fun handleSelectMenuItemVisibility(isSelectFlow: Boolean) {
        selectMenuItem?.isVisible = isSelectFlow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarContainer.actionBar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        // Falls back to an empty string when there are no extras or no value under
        // GALLERY_IMEI_KEY, and that value is passed to the fragment unchanged.
        var imei = ""
        intent?.extras?.let { bundle ->
            imei = bundle.getString(GALLERY_IMEI_KEY).orEmpty()
        }
        // This runs only on first creation, so after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            val fragment = OverviewGalleryFragment.newInstance(false, imei)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentHolder, fragment)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's up arrow is handled here; returning false leaves every other item to
        // default handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            false
        }
    }

    class Launcher {

        /**
         * The imei is the only extra set, and onCreate reads it under the same key.
         */
        fun launch(context: Context, imei: String) {
            val intent = Intent(context, GalleryActivity::class.java)
            intent.putExtra(GALLERY_IMEI_KEY, imei)
            context.startActivity(intent)
        }
    }
}
