/*
 * Backs the first signup step. It collects first name, last name, country and language, and
 * re-checks after every change that all four are non-empty. Country names come from the JVM's
 * available locales and language options from the network. saveValues copies the choices into the
 * shared builder. The code lookups only work once prepareCountries and fetchLanguages have posted
 * their results.
 */
package se.tormerio.feeder.ui.login

import androidx.lifecycle.MutableLiveData

import java.util.Locale

import kotlinx.coroutines.launch

import se.valrira.lroi.auth.model.DUser
import se.tormerio.feeder.model.NetworkLocaleResponse
import se.tormerio.feeder.rest.FeederApiNonAuth
import se.tormerio.feeder.ui.BaseViewModel
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent

class SignupPart1VM(private val feederApi : FeederApiNonAuth, private val logger : CrashlyticsLogger) : BaseViewModel() {
    /**
     * When null, saveValues does nothing.
     */
    var userBuilder : DUser.Builder? = null
    val onCountryList = MutableLiveData<List<String>>()
    val onLocalesList = MutableLiveData<List<NetworkLocaleResponse.NetworkLocaleItem>>()
    val onValidationChanged = MutableLiveData<LiveDataEvent<Boolean>>()
    /**
     * Every setter calls validateValues, so each edit posts a fresh validation event.
     */
    var userName : String = ""
        set(value) {
            field = value
            validateValues()
        }
    var lastName : String = ""
        set(value) {
            field = value
            validateValues()
        }

    var country : String = ""
        set(value) {
            field = value
            validateValues()
        }
    var locale : String = ""
        set(value) {
            field = value
            validateValues()
        }

    /**
     * Empty until prepareCountries finishes; until then country lookups fall back or return null.
     */
    private var locales : List<Locale> = emptyList()

    fun fetchLanguages(){
        backgroundScope.launch {
            try{
                val ret = feederApi.getLocales()
                onLocalesList.postValue(ret)
            }catch (e : Exception){
                logger.logE(e)
            }
        }
    }

    /**
     * Returns the display name of the first locale with that country code, or the code itself when
     * none matches.
     */
    fun getCountryNameBasedOnCode(countryCode: String) = locales.find { it.country == countryCode }?.displayCountry?: countryCode

    fun getSelectedCountryCode() = locales.find { it.displayCountry == country }?.country
    /**
     * Returns null until the network list has been posted.
     */
    fun getSelectedLanguageCode() = onLocalesList.value?.find { it.displayLanguage == locale }?.language

    fun prepareCountries(){
        backgroundScope.launch {
            // distinctBy keeps the first locale for each country name, and language-only locales
            // with an empty country name are removed.
            val locales = Locale.getAvailableLocales().asSequence().distinctBy { it.displayCountry }.filter { it.displayCountry.isNotEmpty() }.sortedBy { l->
                l.displayCountry
            }.toList()
            this@SignupPart1VM.locales = locales
            onCountryList.postValue(
                locales.map { l->
                    l.displayCountry
                }
            )
        }
    }

    fun saveValues(){
        userBuilder?.apply {
            setFirstName(userName)
            setLastName(lastName)
            // Passes null when the typed country matches no locale name.
            setCountry(getSelectedCountryCode())
            setPreferredLanguage(getSelectedLanguageCode())
        }
    }

    fun validateValues(){
        backgroundScope.launch {
            // Runs on the background scope and posts, so observers get the result asynchronously.
            val validated = (userName.length > 0) && (lastName.length > 0) && (country.length > 0) && (locale.length > 0)
            this@SignupPart1VM.onValidationChanged.postValue(LiveDataEvent(validated))
        }
    }
}
