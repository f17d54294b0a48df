/*
 * Loads the user's boxes and cameras from FeederApi in a background coroutine, turns them into
 * DeviceItemAdapter rows for onNewDevices, and flattens their alarms into DeviceAlarmAdapter rows
 * for onNewAlarms, while showProgress and showErrorMessage report how the run went. Alarm names
 * are read from the local BoxContract.Alarms content provider, and an alarm with no stored row
 * sets a flag that makes fetchDevices request a sync through SyncHelper. Each fetch unregisters
 * the shared alarmObserver and registers it again for the first alarm of every listed device. A
 * change to a watched alarm re-reads the names of the devices already posted. onCleared removes
 * the observer and closes the one-thread dispatcher that it runs on.
 */
package se.tormerio.feeder.box

import android.content.res.Resources
import android.net.Uri
import android.util.Log

import androidx.lifecycle.MutableLiveData

import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import se.valrira.lroi.AuthAdapter
import se.tormerio.feeder.App
import se.tormerio.feeder.R
import se.tormerio.feeder.model.AlarmDescription
import se.tormerio.feeder.model.AlarmModel
import se.tormerio.feeder.model.BoxListItem
import se.tormerio.feeder.model.DeviceStatus
import se.tormerio.feeder.model.getDeviceStatusColor
import se.tormerio.feeder.provider.BoxContract
import se.tormerio.feeder.provider.observer.AlarmsObserver
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.sync.SyncHelper
import se.tormerio.feeder.ui.BaseViewModel
import se.tormerio.feeder.ui.box.DeviceAlarmAdapter
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent
import se.tormerio.feeder.utils.PrefUtils
import se.tormerio.feeder.utils.Utils

class DeviceListViewModel(internal val api: FeederApi,
                          internal val resources: Resources,
                          internal val logger: CrashlyticsLogger,
                          private val authAdapter: AuthAdapter
) : BaseViewModel() {

    /**
     * All four LiveData fields are set with postValue, because they are written from background
     * threads.
     */
    val onNewDevices = MutableLiveData<List<DeviceItemAdapter>>()
    val onNewAlarms = MutableLiveData<List<DeviceAlarmAdapter>>()
    val showProgress = MutableLiveData<LiveDataEvent<Boolean>>()
    val showErrorMessage = MutableLiveData<LiveDataEvent<String>>()

    /**
     * Joins one alarm with the device that owns it. date is alarm.date, which is in epoch seconds,
     * turned into a Date. alarmDescription is null when the provider held no row with the alarm's
     * id.
     */
    data class DeviceAlarmModel(
            val alarm: AlarmModel,
            val date: Date,
            val alarmDescription: AlarmDescription?,
            val deviceName: String,
            val isCamera: Boolean,
            val deviceId: String,
            val accessRight: BoxListItem.AccessRightInfo
    )

    // Observer used for live updates of alarms
    private val alarmChangeDispatcher: ExecutorCoroutineDispatcher = run {
        // One thread and a queue of one task, with DiscardOldestPolicy. While a task runs and
        // another waits, a new submission drops the waiting one, so a burst of change
        // notifications leaves at most one running task and the newest queued one.
        val poolSize = 1
        val queueSize = 1 // last item should actually matter
        ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue(queueSize), ThreadPoolExecutor.DiscardOldestPolicy()
        ).asCoroutineDispatcher()
    }
    private val alarmChangeScope: CoroutineScope = CoroutineScope(alarmChangeDispatcher)

    /**
     * The changed URI is ignored. After a one-second wait, each posted device that has alarms gets
     * its alarmDescription recomputed in place, and the same list is posted again so observers
     * redraw.
     */
    private val alarmObserver = AlarmsObserver { alarmChangedUri ->
        alarmChangeScope.launch {
            Log.v("TEST", "weszlo")
            delay(1000)
            onNewDevices.value?.filter { it.device.deviceStatus.alarms.isNullOrEmpty().not() }?.forEach {
                it.device.alarmDescription = getDeviceAlarmName(it.device.deviceStatus)
            }
            onNewDevices.postValue(onNewDevices.value)
        }
    }

    /**
     * Returns the name of the first provider row for the device's first alarm, or for
     * updatedAlarmUri when one is given. It returns "" when the device has no alarms, the query
     * returns null, or the cursor has no rows. The return inside apply leaves the whole function,
     * and use closes the cursor on that path too.
     */
    private fun getDeviceAlarmName(deviceStatus: DeviceStatus, updatedAlarmUri: Uri? = null): String {
        deviceStatus.alarms.firstOrNull()?.apply {
            App.getInstance().contentResolver.query(updatedAlarmUri ?: BoxContract.Alarms.buildUri(id),
                    null, null, null, null)?.apply {
                use {
                    generateSequence { if (it.moveToNext()) it else null }
                            .map { BoxContract.Alarms.buildAlarm(it) }.toList()
                            .firstOrNull()?.apply {
                                return name
                            }
                }
            }
        }
        return ""
    }

    /**
     * Only the first alarm of each device is watched, and passing false means only that exact URI
     * notifies, not its descendants.
     */
    fun registerAlarmObserver(deviceStatus: DeviceStatus) {
        deviceStatus.alarms.firstOrNull()?.let { alarmInfo ->
            App.getInstance().contentResolver.registerContentObserver(BoxContract.Alarms.buildUri(alarmInfo.id), false, alarmObserver)
        }
    }

    /**
     * Camera alarms and box alarms go to different endpoints. A failure is only logged and shows
     * no message, while a success triggers a full fetchDevices, which posts its own progress
     * events.
     */
    fun dismissAlarm(item: DeviceAlarmModel) {
        backgroundScope.launch {
            showProgress.postValue(LiveDataEvent(true))
            runCatching {
                if (item.isCamera) {
                    api.dismissCameraAlarm(item.deviceId, listOf(item.alarm.id))
                } else {
                    api.deleteAlarms(item.deviceId, listOf(item.alarm.id))
                }
            }.onFailure { logger.logE(it) }
             .onSuccess { fetchDevices() }

            showProgress.postValue(LiveDataEvent(false))
        }
    }

    /**
     * A non-empty boxID keeps only that box and leaves cameras out, while null or empty lists
     * everything. The observer is unregistered first so that URIs from an earlier fetch do not
     * stay registered.
     */
    fun fetchDevices(boxID: String? = null) {
        App.getInstance().contentResolver.unregisterContentObserver(alarmObserver)
        showProgress.postValue(LiveDataEvent(true))

        // A failure in either request, including one inside the async blocks, fails this launch
        // and ends up in this handler, which shows the message and hides progress.
        backgroundScope.launch(CoroutineExceptionHandler { _, throwable ->
            logger.logE(throwable)
            showErrorMessage.postValue(LiveDataEvent(throwable.message ?: resources.getString(R.string.unexpected_error_try_again)))
            showProgress.postValue(LiveDataEvent(false))
        }) {
            // Boxes and cameras are requested at the same time. Each mapped device also registers
            // the observer and queries the provider for its alarm name.
            val boxes = async {
                val boxesResponse = api.getMyListBoxes().items
                val filteredBoxes = if (!boxID.isNullOrEmpty()) {
                    boxesResponse.filter { it.id == boxID }
                } else {
                    boxesResponse
                }

                filteredBoxes.map {
                    registerAlarmObserver(it.deviceStatus)
                    DeviceAdapterModel(
                            it.id,
                            it.displayName,
                            it.deviceStatus.getDeviceStatusColor(),
                            DeviceAdapterModel.DeviceType.BOX,
                            it.imageUrl,
                            getDeviceAlarmName(it.deviceStatus),
                            it.deviceStatus,
                            it.alarms,
                            it.nextFeedingEvents.firstOrNull()?.date?.let { Utils.relativeDateString(App.getInstance(), it) },
                            it.accessRight.mine,
                            it.accessRight,
                            it.isPrivateDevice)
                }
            }
            val cameras = async {
                // Cameras are only listed when no single box is requested
                api.getMyCameras().items.takeIf { boxID.isNullOrEmpty() }?.map {
                    registerAlarmObserver(it.deviceStatus)
                    val latestImage = it.latestImage
                    DeviceAdapterModel(
                            it.id,
                            it.displayName,
                            it.deviceStatus.getDeviceStatusColor(),
                            DeviceAdapterModel.DeviceType.CAMERA,
                            null,
                            getDeviceAlarmName(it.deviceStatus),
                            it.deviceStatus,
                            it.alarms,
                            if (latestImage != null) Utils.relativeDateString(App.getInstance(),
                                    Date(TimeUnit.SECONDS.toMillis(latestImage.dateEpoch))) else null,
                            it.accessRight.mine,
                            it.accessRight,
                            it.private)
                } ?: listOf()
            }
            // Boxes come first, then cameras, each group in the order the API returned it.
            val devicesList = boxes.await() + cameras.await()
            onNewDevices.postValue(devicesList.map { DeviceItemAdapter(it) })

            // Every stored alarm is read once here. If the query returns null, find yields null
            // for every alarm, so every alarm marks a sync as needed.
            val androidTEst = App.getInstance().contentResolver.query(BoxContract.Alarms.CONTENT_URI, null, null, null, null)?.use {
                generateSequence { if (it.moveToNext()) it else null }
                        .map { BoxContract.Alarms.buildAlarm(it) }.toList()
            }

            devicesList.flatMap {
                it.alarms.map { alarm ->
                    val alarmDescription = androidTEst?.find { alarmDescription -> alarmDescription.id == alarm.id }
                    if (alarmDescription == null) {
                        // No stored description for this alarm, so alarms need a sync
                        PrefUtils.setAlarmSyncNeeded(App.getInstance(), true)
                    }
                    // An alarm.date of 90 becomes Date(90000), which is 90 seconds after the
                    // epoch.
                    DeviceAlarmModel(alarm, Date(TimeUnit.SECONDS.toMillis(alarm.date)), alarmDescription,
                            it.deviceName, it.deviceType == DeviceAdapterModel.DeviceType.CAMERA,
                            it.id, it.accessRight)
                }
            }.map { DeviceAlarmAdapter(it, it.accessRight) }.let { onNewAlarms.postValue(it) }

            // The flag may also have been set before this run, and it is cleared only after the
            // sync request for the active account has been made.
            if (PrefUtils.getNeedAlarmSync(App.getInstance())) {
                SyncHelper.requestManualSync(authAdapter.activeAccount, true)
                PrefUtils.setAlarmSyncNeeded(App.getInstance(), false)
            }

            // This is reached only on success, and the error path hides progress in the handler.
            showProgress.postValue(LiveDataEvent(false))
        }
    }

    fun unregisterAlarmObserver() {
        App.getInstance().contentResolver.unregisterContentObserver(alarmObserver)
    }

    override fun onCleared() {
        unregisterAlarmObserver()
        // The observer is removed before the dispatcher closes, so no new change notification
        // launches work on a closed executor.
        alarmChangeDispatcher.close()
        super.onCleared()
    }
}
