/*
 * Shows a camera's alarms in a list and lets the user dismiss them or open help for them. Launcher
 * packs the alarms, camera id and access right into the intent. onCreate reads them back and, on
 * an IO thread, joins each alarm with the locally stored alarm row of the same id, then hands the
 * built rows to the adapter on the main thread. Each row is also kept in itemsByAlarmId, which
 * dismissAlarm uses after the server call to find and remove that row. Help clicks open the
 * alarm's own link in a browser, or a fixed support page when it has none.
 */
package se.tormerio.feeder.camera.details

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

import org.koin.android.ext.android.inject

import se.tormerio.feeder.App
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.ActivityCameraAlarmsBinding
import se.tormerio.feeder.model.AlarmDescription
import se.tormerio.feeder.model.BoxListItem
import se.tormerio.feeder.provider.BoxContract
import se.tormerio.feeder.rest.FeederApi

class CameraAlarmsActivity : AppCompatActivity(R.layout.activity_camera_alarms){

    /**
     * Parcelable so that a list of these can travel in the launching intent under ALARMS_KEY. A
     * null alarmDescription sends help clicks to the fallback page.
     */
    @Parcelize
    data class AlarmModel(
        val alarmID: Int,
        val alarmFormattedDate : String,
        val isClearable: Boolean,
        val alarmDescription: AlarmDescription?
    ): Parcelable

    private val adapter = FlexibleAdapter<CameraAlarmAdapter>(listOf())

    /**
     * Filled while the rows are built in onCreate. If two alarms share an id, the later one
     * overwrites the earlier entry, so only the last such row can be found for removal.
     */
    private val itemsByAlarmId = mutableMapOf<Int, CameraAlarmAdapter>()

    private lateinit var binding: ActivityCameraAlarmsBinding

    private val api: FeederApi by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraAlarmsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarContainer.actionBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.alarms)

        binding.alarmsList.layoutManager = LinearLayoutManager(this)
        binding.alarmsList.adapter = adapter
        binding.alarmsList.addItemDecoration(FlexibleItemDecoration(this).withDefaultDivider(R.layout.camera_alarm_item))

        // The Launcher always puts this extra. It is read before the coroutine starts, so every
        // row shares the same access right.
        val accessRight = intent?.extras?.getSerializable(EXTRA_ACCESS_RIGHT) as BoxListItem.AccessRightInfo

        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                val cursor =
                    App.getInstance().contentResolver.query(BoxContract.Alarms.CONTENT_URI, null, null, null, null)

                // Locally stored alarm descriptions, matched to the passed alarms by id
                val dbAlarms = cursor?.use {
                    // Yields the cursor itself after each successful move and stops at the first
                    // failed move, so each row is read once before use closes the cursor.
                    generateSequence { if (it.moveToNext()) it else null }
                        .map {
                            BoxContract.Alarms.buildAlarm(it)
                        }.toList()
                } ?: emptyList()

                // A missing extra yields an empty list and therefore an empty adapter.
                val inputAlarms = intent?.extras?.getParcelableArrayList<AlarmModel>(ALARMS_KEY) ?: emptyList()

                val adapterModels = inputAlarms.map {
                    // Linear search for each alarm. An alarm with no stored row gets empty strings
                    // for its description and name.
                    val dbModel = dbAlarms.find { dbModel ->
                        dbModel.id == it.alarmID
                    }

                    CameraAlarmAdapter(CameraAlarmAdapter.AlarmAdapterModel(
                        it.alarmID,
                        it.alarmFormattedDate,
                        dbModel?.description ?: "",
                        dbModel?.name ?: "",
                        accessRight,
                        it.isClearable,
                        it.alarmDescription
                    ) ,
                    {anAdapter, pos -> dismissAlarm(anAdapter, pos) },
                    {anAdapter -> onAlarmHelpClicked(anAdapter)}).also { item -> itemsByAlarmId[it.alarmID] = item }
                }

                withContext(Dispatchers.Main) {
                    // Adapter changes must happen on the main thread, hence the switch back after
                    // the IO work.
                    adapter.updateDataSet(adapterModels)
                }
            }
        }
    }

    private fun dismissAlarm(model: CameraAlarmAdapter.AlarmAdapterModel, position: Int) {
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                try {
                    // Without a camera id the coroutine ends quietly, with no request, no removal
                    // and no message.
                    val cameraID = intent?.extras?.getString(CAMERA_ID_KEY) ?: return@withContext

                    api.dismissCameraAlarm(cameraID, listOf(model.id))

                    // The row is looked up again by alarm id, because rows removed while this
                    // request was running can shift positions. If the row is no longer in the
                    // adapter, the lookup yields -1 and nothing is removed.
                    withContext(Dispatchers.Main) {
                        // Removes the row of this alarm id at its current position.
                        val current = itemsByAlarmId[model.id]?.let { adapter.getGlobalPositionOf(it) } ?: -1
                        if (current >= 0) adapter.removeItem(current)
                    }
                } catch (e: Exception) {
                    // Any failure of the request ends up here. When the exception has no message,
                    // a generic retry string is shown instead.
                    val message = e.message ?: resources.getString(R.string.unexpected_error_try_again)

                    // This code still runs on the IO dispatcher, so the Snackbar is posted to the
                    // UI thread.
                    runOnUiThread { Snackbar.make(binding.alarmViewContainer, message, Snackbar.LENGTH_LONG).show() }
                }
            }
        }
    }

    private fun onAlarmHelpClicked(model: CameraAlarmAdapter.AlarmAdapterModel) {
        // A null link and an empty link both count as missing.
        val link = if (model.alarmDescription?.link.isNullOrEmpty()) "https://support.vendor.example/" else model.alarmDescription?.link

        val browserIntent = Intent(Intent.ACTION_VIEW, link?.let {
            Uri.parse(it)
        })
        startActivity(browserIntent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // The toolbar up arrow closes the screen, and any other item is reported as unhandled.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> false
        }
    }

    class Launcher {
        /**
         * The extra keys come from the companion object, and onCreate and dismissAlarm read them
         * back under the same names.
         */
        fun launch(context: Context, alarms: ArrayList<AlarmModel>, cameraID: String, accessRight: BoxListItem.AccessRightInfo) {
            val intent = Intent(context, CameraAlarmsActivity::class.java)
            intent.putParcelableArrayListExtra(ALARMS_KEY, alarms)
            intent.putExtra(CAMERA_ID_KEY, cameraID)
            intent.putExtra(EXTRA_ACCESS_RIGHT, accessRight)
            context.startActivity(intent)
        }
    }

    companion object {
        const val ALARMS_KEY = "alarms"
        const val CAMERA_ID_KEY = "cameraIdKey"
        const val EXTRA_ACCESS_RIGHT = "extraAccessRight"
    }
}
