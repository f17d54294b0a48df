/*
 * Shows the user's cameras and boxes in a searchable, pull-to-refresh list, and sends taps and the
 * add buttons to detail or creation screens. The view model supplies the device list, a progress
 * flag and error messages through observed LiveData. The fragment feeds the devices into a
 * FlexibleAdapter whose filter is set from the toolbar search view. Devices are fetched on every
 * resume and on swipe, and the alarm observer is unregistered on pause.
 */
package se.tormerio.feeder.box

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tormerio.feeder.R
import se.tormerio.feeder.camera.details.CameraDetailsActivity
import se.tormerio.feeder.camera.onboarding.CameraCreatorActivity
import se.tormerio.feeder.databinding.FragmentDeviceListBinding
import se.tormerio.feeder.ui.box.create.NewBoxActivity
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity

class DeviceListFragment : Fragment() {

  /**
   * Non-null only between onCreateView and onDestroyView; reading binding outside that window
   * throws.
   */
  private var _binding: FragmentDeviceListBinding? = null
  private val binding get() = _binding!!
  private val vm: DeviceListViewModel by viewModel()
  /**
   * Created with the fragment, so it outlives each view. It starts empty and is refilled whenever
   * onNewDevices emits.
   */
  private val adapter = FlexibleAdapter<DeviceItemAdapter>(listOf())
  private val cameraLauncher: CameraDetailsActivity.Launcher by inject()

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    (activity as? AppCompatActivity)?.supportActionBar?.let { actionBar ->
      with(actionBar) {
        setDisplayHomeAsUpEnabled(false)
        setTitle(R.string.my_feeders)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this, onCreateOptionsMenu is never called and the search view is never set up.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.device_list_menu, menu)

    (menu.findItem(R.id.searchDevices).actionView as SearchView).run {
      setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
          // Submitting reuses the change handler, so typing and submitting apply the same filter.
          onQueryTextChange(query)
          return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
          adapter.setFilter(newText)
          // setFilter only stores the query; filterItems is what re-filters the displayed items.
          adapter.filterItems(100)
          return true
        }
      })
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    _binding = FragmentDeviceListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onPause() {
    vm.unregisterAlarmObserver()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Collapses the add menu so it is not still open when returning from a screen it launched.
    binding.addActionMenu.close(true)
    // Refetching on every resume shows devices added or changed in the screens this fragment
    // opens.
    vm.fetchDevices()
  }

  val onSearchQuery: (String) -> Unit = { query: String ->
    adapter.setFilter(query)
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    adapter.addListener(object : FlexibleAdapter.OnItemClickListener {
      override fun onItemClick(
          view: View?,
          position: Int,
      ): Boolean {
        // A null item or an unrecognised type falls through to false. Cameras also return false,
        // while boxes return true.
        return when (adapter.getItem(position)?.device?.deviceType) {
          DeviceAdapterModel.DeviceType.CAMERA -> {
            // activity!! throws if the fragment is detached when the click arrives.
            cameraLauncher.launch(activity!!, adapter.getItem(position)!!.device.id)
            false
          }

          DeviceAdapterModel.DeviceType.BOX -> {
            val intent =
                BoxDetailsActivity.newIntent(activity, adapter.getItem(position)!!.device.id)
            // Request code 200 marks box details, while 100 marks box creation below.
            startActivityForResult(intent, 200)
            true
          }

          else -> false
        }
      }
    })

    binding.deviceList.layoutManager = LinearLayoutManager(view.context)
    binding.deviceList.adapter = adapter
    binding.deviceList.addItemDecoration(
        FlexibleItemDecoration(view.context).withDefaultDivider(R.layout.device_item).withDrawDividerOnLastItem(true),
    )

    binding.deviceSwipeRefresh.setColorSchemeResources(R.color.accent)
    binding.deviceSwipeRefresh.setOnRefreshListener {
      vm.fetchDevices()
    }

    binding.addCamera.setOnClickListener {
      // A one-element array lets the choice lambda write the selection. It starts at 0, so
      // pressing OK without choosing runs option 0.
      val selectedOption = intArrayOf(0)
      val alertDialog = AlertDialog.Builder(activity)
          .setSingleChoiceItems(
              resources.getStringArray(R.array.new_camera_options),
              selectedOption[0],
          ) { _: DialogInterface, which: Int ->
            selectedOption[0] = which
          }
          .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, i ->
            // Option indices follow the order of R.array.new_camera_options
            when (selectedOption[0]) {
              // Falls back to the view's context when the fragment has no activity.
              0 -> get<CameraCreatorActivity.Launcher>().launch(activity ?: view.context)
              1 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse("https://www.shop.example/produkt/sim-standard/")
                startActivity(intent)
              }

              2 -> {
                // Same launcher as option 0, differing only in the true argument.
                get<CameraCreatorActivity.Launcher>().launch(activity ?: view.context, true)
              }
            }
            dialog.dismiss()
          }
          .setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, _ ->
            dialog.dismiss()
          }
          .create()

      alertDialog.show()
    }

    binding.addBox.setOnClickListener { startActivityForResult(NewBoxActivity.newIntent(activity), 100) }

    vm.onNewDevices.observe(viewLifecycleOwner) {
      // Replaces the adapter's whole data set with the latest list.
      adapter.updateDataSet(it)
    }

    vm.showProgress.observe(viewLifecycleOwner) {
      // contentIfNotHandled gives the value only the first time, so a re-observed event does not
      // reapply progress or repeat the snackbar.
      it.contentIfNotHandled?.let { progress ->
        binding.deviceSwipeRefresh.isRefreshing = progress
      }
    }

    vm.showErrorMessage.observe(viewLifecycleOwner) {
      it.contentIfNotHandled?.let { message ->
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
      }
    }
  }

  class Creator {
    /**
     * Builds a fresh fragment with no arguments.
     */
    fun create(): DeviceListFragment = DeviceListFragment()
  }
}
