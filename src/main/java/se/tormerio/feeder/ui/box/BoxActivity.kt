package se.tormerio.feeder.ui.box

import android.os.Bundle
import org.koin.java.KoinJavaComponent
import se.tormerio.feeder.box.DeviceListFragment
import se.tormerio.feeder.databinding.ActivityBoxBinding
import se.tormerio.feeder.ui.base.BaseActionBarActivity

/**
 * The main screen after sign-in: a drawer around the container that holds the device list.
 */
class BoxActivity : BaseActionBarActivity() {

    lateinit var binding: ActivityBoxBinding

    override fun requireSignedin(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        binding = ActivityBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            val creator: DeviceListFragment.Creator = KoinJavaComponent.get(DeviceListFragment.Creator::class.java)
            supportFragmentManager.beginTransaction().replace(binding.container.id, creator.create()).commit()
        }
    }
}
