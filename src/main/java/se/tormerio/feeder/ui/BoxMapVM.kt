/*
 * Loads device GeoJSON from the API on the background scope and posts it to the map as a
 * one-element list of JSONObject.
 */
package se.tormerio.feeder.ui

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.launch

import org.json.JSONObject

import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.utils.CrashlyticsLogger

class BoxMapVM(
    private val api: FeederApi,
    private val logger: CrashlyticsLogger
) : BaseViewModel() {
    val onGeoJsonFetched = MutableLiveData<List<JSONObject>>()

    fun fetchGeoJson() {
        backgroundScope.launch {
            runCatching {
                api.getDevicesGeoJson()
            }.apply {
                // A failure is only logged and nothing is posted, so observers keep whatever value
                // they had before.
                exceptionOrNull()?.let {
                    logger.logE(it)
                }
                onSuccess {
                    // The result is re-parsed from its string form. postValue is needed because
                    // this runs off the main thread.
                    onGeoJsonFetched.postValue(listOf(JSONObject(it.toString())))
                }
            }
        }
    }
}
