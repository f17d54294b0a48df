/*
 * Base screen that takes the auth adapter, sign-in clients, event bus and repository from Koin.
 * When the subclass requires sign-in, onCreate sends a signed-out user through logout. The bus is
 * registered in onResume and unregistered in onPause, so subscriber methods in subclasses receive
 * events only while the screen is in the foreground. Icepick fields are restored at the end of
 * onCreate and saved in onSaveInstanceState.
 */
package se.tormerio.feeder.ui.base

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.otto.Bus

import icepick.Icepick

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

import se.valrira.lroi.AuthAdapter
import se.valrira.lroi.network.SignoutFailure
import se.valrira.lroi.utils.AuthUtils
import se.tormerio.feeder.App
import se.tormerio.feeder.R
import se.tormerio.feeder.auth.AuthConst
import se.tormerio.feeder.events.ClearDataEvent
import se.tormerio.feeder.provider.MSALAuthenticator
import se.tormerio.feeder.rest.FeederRepository
import se.tormerio.feeder.utils.PrefUtils
import se.tormerio.feeder.utils.Utils

abstract class BaseActionBarActivity : AppCompatActivity() {

    @JvmField var auth: AuthAdapter = KoinJavaComponent.get(AuthAdapter::class.java)
    var googleSignInClient: GoogleSignInClient = KoinJavaComponent.get(GoogleSignInClient::class.java)
    var msalAuthenticator: MSALAuthenticator = KoinJavaComponent.get(MSALAuthenticator::class.java)
    @JvmField var bus: Bus = KoinJavaComponent.get(Bus::class.java)
    // Taken as in BaseFragment, so the request events this screen posts have their answerer.
    @JvmField var repository: FeederRepository = KoinJavaComponent.get(FeederRepository::class.java)

    protected val activityModules: Array<Any>
        get() = arrayOf<Any>()

    /**
     * Returning true makes onCreate check the auth adapter and log out when no one is signed in.
     */
    abstract fun requireSignedin(): Boolean

    fun logout() {
        FirebaseMessaging.getInstance().deleteToken()

        FirebaseAuth.getInstance().signOut()

        googleSignInClient.signOut()

        // initialize has to run before signOut, and both run off the main thread on the activity's
        // lifecycle scope.
        lifecycleScope.launch(Dispatchers.IO) {
            msalAuthenticator.initialize()
            msalAuthenticator.signOut()
        }

        // The stored current user is cleared only when the adapter reports success; a failure
        // leaves it as it was.
        auth.signout(false, object : se.valrira.lroi.utils.Callback<Void, SignoutFailure> {
            override fun success(v: Void?) {
                PrefUtils.setCurrentUser(this@BaseActionBarActivity, null)
            }

            override fun failure(err: SignoutFailure?) {
            }
        })

        // Posted before the activity finishes, while this screen may still be registered on the
        // bus, so subscribers can drop cached user data.
        bus.post(ClearDataEvent())

        // This activity and those below it in the task are closed first, and then the login screen
        // from the auth adapter is started.
        finishAffinity()

        startActivity(auth.getLoginActivityIntent(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.printKeyHash(this)

        val app = application as App

        if (requireSignedin()) {
            if (!auth.isSignedIn()) {
                Log.d(TAG, "Not signed in, starting LoginActivity.")
                logout()
            } else {
                // This branch runs only when the adapter reports a signed-in user, and it reads
                // the name of the active account of AuthConst.ACCOUNT_TYPE.
                Log.d(TAG, "Active account: " + AuthUtils.getActiveAccount(app, AuthConst.ACCOUNT_TYPE).name)
            }
        }
        Icepick.restoreInstanceState(this, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the register call in onResume, so each resume-pause cycle registers exactly
        // once.
        bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Icepick.saveInstanceState(this, outState)
    }

    /** The action bar's Up arrow leaves the screen, unless the screen handles it itself. */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * The replacement always targets R.id.container and is added to the back stack, so Back
     * restores the previous fragment. A null newFragment throws at the !! operator.
     */
    fun replaceFragment(frameId: Int, newFragment: Fragment?) {
        supportFragmentManager.beginTransaction().replace(R.id.container, newFragment!!)
            .addToBackStack(null).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit()
    }

    /**
     * Same as the overload above, but also tags the fragment so that it can later be found by that
     * tag.
     */
    fun replaceFragment(frameId: Int, newFragment: Fragment?, tag: String?) {
        supportFragmentManager.beginTransaction().replace(R.id.container, newFragment!!, tag)
            .addToBackStack(null).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit()
    }

    companion object {
        private val TAG = BaseActionBarActivity::class.java.simpleName
    }
}
