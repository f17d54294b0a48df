/*
 * Loads a box's subscription options and runs tier migration and pause/resume through FeederApi,
 * reporting results to the UI through LiveData. fetchSubscriptionModels reads the box first, then
 * its migration paths, and maps each path into a list item grouped under a migration or renewal
 * header. migrateTier and pauseOrResume call the API and then signal the UI; pauseOrResume then
 * reloads the options through fetchSubscriptionModels. Network work runs in backgroundScope, so
 * results are published with postValue, and showProgress is set true before each launch and false
 * on both the success and the error path.
 */
package se.tormerio.feeder.ui.box.details.subscription

import android.content.res.Resources

import androidx.lifecycle.MutableLiveData

import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import se.tormerio.feeder.R
import se.tormerio.feeder.model.DBox
import se.tormerio.feeder.model.MigrateSubscriptionRequest
import se.tormerio.feeder.model.subscription.BoxMigration
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.ui.BaseViewModel
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent
import se.tormerio.feeder.utils.wrapInLiveDataEvent

class SubscriptionVM(
    private val feederApi: FeederApi,
    private val resources: Resources,
    private val logger: CrashlyticsLogger
) :
    BaseViewModel() {

    /**
     * Message, progress, refresh and migration signals are wrapped in LiveDataEvent so that each
     * one is handled as a single event.
     */
    val showMessage = MutableLiveData<LiveDataEvent<String>>()
    val showProgress = MutableLiveData<LiveDataEvent<Boolean>>()
    val onSubscriptionPathsReady = MutableLiveData<List<SubscriptionItemAdapter>>()
    /**
     * Starts as true until the first fetch posts the server's answer.
     */
    val isMigrationPossible = MutableLiveData(true)
    val refreshList = MutableLiveData<LiveDataEvent<Boolean>>()
    val boxDetails = MutableLiveData<DBox>()
    val isSubscriptionMigrated = MutableLiveData<LiveDataEvent<Boolean>>()

    fun fetchSubscriptionModels(boxID: String) {
        showProgress.postValue(LiveDataEvent(true))
        backgroundScope.launch {
            // Assigned only inside the try; the catch always returns, so the value is set by the
            // time it is used below.
            val migrationPaths: BoxMigration
            try {
                val box = feederApi.getBoxByID(boxID)
                boxDetails.postValue(box)
                // Needs the box fetched first, because the migration paths are looked up by the
                // box's subscription id.
                migrationPaths = feederApi.fetchMigrationPaths(box.subscription.id)
            } catch (e: Exception) {
                logger.logE(e)
                // Falls back to a generic text when the exception carries no message.
                val errorMessage = e.message ?: resources.getString(R.string.unexpected_error_try_again)
                showMessage.postValue(errorMessage.wrapInLiveDataEvent())
                showProgress.postValue(LiveDataEvent(false))
                return@launch
            }

            // Built once and shared by every item, so items under the same heading get the same
            // header object.
            val migrationHeaderItem = SubscriptionItemHeader(resources.getString(R.string.box_subscription_migration_header))
            val renewHeaderItem = SubscriptionItemHeader(resources.getString(R.string.box_subscription_renew_header))
            isMigrationPossible.postValue(migrationPaths.migrationPossible)
            // An item whose actionType equals MIGRATION gets false as the second field and the
            // migration header; any other type gets true and the renewal header. expiryDate is in
            // seconds, so 86400 becomes 86,400,000 ms before being formatted as a medium date.
            onSubscriptionPathsReady.postValue(migrationPaths.items.map {
                SubscriptionItemAdapter(
                    SubscriptionModel(
                        it.id,
                        it.actionType != MIGRATION_TYPE,
                        it.tier,
                        DateFormat.getDateInstance(
                            DateFormat.MEDIUM
                        ).format(
                            Date(
                                TimeUnit.SECONDS.toMillis(
                                    it.expiryDate
                                )
                            )
                        ),
                        it.infoUrl,
                        it.cost.toFloat(),
                        "${it.costDisplayString} ${it.currency}"
                    ),
                    if (it.actionType == MIGRATION_TYPE) migrationHeaderItem else renewHeaderItem
                )
            })
            showProgress.postValue(LiveDataEvent(false))
        }
    }

    fun migrateTier(box: DBox, selectedTier: SubscriptionModel) {
        // Uses setValue, unlike the posts inside the coroutine, so this must be called on the main
        // thread.
        showProgress.value = LiveDataEvent(true)
        backgroundScope.launch {
            try {
                feederApi.migrateTier(box.subscription.targetId, MigrateSubscriptionRequest(selectedTier.id))
            } catch (e: Exception) {
                logger.logE(e)
                val errorMessage = e.message ?: resources.getString(R.string.unexpected_error_try_again)
                showMessage.postValue(errorMessage.wrapInLiveDataEvent())
                showProgress.postValue(LiveDataEvent(false))
                return@launch
            }

            isSubscriptionMigrated.postValue(LiveDataEvent(true))
            refreshList.postValue(LiveDataEvent(true))
            showProgress.postValue(LiveDataEvent(false))
        }
    }

    fun pauseOrResume(box: DBox) {
        showProgress.value = LiveDataEvent(true)
        backgroundScope.launch {
            try {
                // Sends "resume" when the box is currently paused and "pause" otherwise.
                feederApi.pauseOrResumeBox(
                    if (box.isSubscriptionPaused) BOX_ACTION_RESUME else BOX_ACTION_PAUSE,
                    box.id,
                    ""
                )
            } catch (e: Exception) {
                val errorMessage = e.message ?: resources.getString(R.string.unexpected_error_try_again)
                showMessage.postValue(errorMessage.wrapInLiveDataEvent())
            }

            // Runs even when the call above failed. fetchSubscriptionModels launches its own
            // coroutine and returns at once, so the false posted next can arrive before the reload
            // finishes.
            fetchSubscriptionModels(box.subscription.targetId)
            showProgress.postValue(LiveDataEvent(false))
        }
    }

    companion object {
        private const val BOX_ACTION_PAUSE = "pause"
        private const val BOX_ACTION_RESUME = "resume"
        /**
         * Public so other code can compare an item's actionType against it.
         */
        const val MIGRATION_TYPE = "MIGRATION"
    }

}
