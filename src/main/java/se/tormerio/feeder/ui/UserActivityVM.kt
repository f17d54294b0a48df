/*
 * Looks up company info for the current vatNumber on the background scope. It posts the result to
 * onCompanyInfo, or posts null if the lookup fails.
 */
package se.tormerio.feeder.ui

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.launch

import se.tormerio.feeder.model.CompanyInfo
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.utils.CrashlyticsLogger

class UserActivityVM(
    private val feederApi: FeederApi,
    private val logger: CrashlyticsLogger
) : BaseViewModel() {

    val onCompanyInfo = MutableLiveData<CompanyInfo?>()
    var vatNumber: String = ""

    fun fetchVatNumber() {
        backgroundScope.launch {
            // An empty VAT number skips the request and posts nothing, so observers keep their
            // previous value.
            if (vatNumber.isEmpty()) {
                return@launch
            }
            try {
                onCompanyInfo.postValue(feederApi.getCompanyInfo(vatNumber))
            } catch (e: Exception) {
                // The error is logged and null is posted, so observers still get a value and can
                // treat null as a failed lookup.
                logger.logE(e)
                onCompanyInfo.postValue(null)
            }
        }
    }
}
