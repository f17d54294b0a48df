/*
 * Drives the first signup step: the view model supplies country and language lists and validation
 * events, and the fragment shows a Next menu item only while the input is valid. Pressing Next
 * either saves the values and hands over to the caller (manual signup) or sends a Google or
 * Microsoft signup request built from the stored email and token. Google success is followed by a
 * separate authorization call, while Microsoft success goes straight to completion. Completion
 * records the token validation time and restarts the app in the box screen. Creator must fill the
 * fields before the fragment is shown.
 */
package se.tormerio.feeder.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent
import se.valrira.lroi.AuthAdapter
import se.valrira.lroi.auth.model.DUser
import se.valrira.lroi.auth.model.GoogleSignupUserRequest
import se.valrira.lroi.auth.model.MicrosoftSignupUserRequest
import se.valrira.lroi.auth.model.SignupType
import se.valrira.lroi.auth.model.SocialSignInAuthFailure
import se.valrira.lroi.auth.model.SocialSignInAuthResponse
import se.valrira.lroi.network.SigninFailure
import se.valrira.lroi.network.SignupFailure
import se.valrira.lroi.utils.Callback
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.FragmentSignupP1Binding
import se.tormerio.feeder.ui.box.BoxActivity
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.PrefUtils
import se.tormerio.feeder.utils.Utils
import java.util.Locale

class SignupPart1Fragment : Fragment(R.layout.fragment_signup_p1) {
	val auth: AuthAdapter by inject()
	private val vm: SignupPart1VM by inject()
	/**
	 * Resolved from Koin on first use of value, which happens only when logging a failure or
	 * setting the user id.
	 */
	private val logger: Lazy<CrashlyticsLogger> = KoinJavaComponent.inject(CrashlyticsLogger::class.java)
	private var _binding: FragmentSignupP1Binding? = null
	/**
	 * Valid only between onCreateView and onDestroyView, and throws NullPointerException outside
	 * that window.
	 */
	private val binding get() = _binding!!
	/**
	 * Must equal a SignupType constant name, because valueOf throws IllegalArgumentException for
	 * any other string.
	 */
	private lateinit var signupType: String
	/**
	 * Set only by the second Creator variant and read only by the Google and Microsoft paths.
	 */
	private lateinit var token: String
	private lateinit var email: String
	private var firstName: String? = null
	private var lastName: String? = null
	/**
	 * Invoked only on the manual path, after vm.saveValues().
	 */
	private var onNextPage: (() -> Unit)? = null
	
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.menu_next, menu)
		super.onCreateOptionsMenu(menu, inflater)
	}
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean
	{
		return when (item.itemId) {
			R.id.action_next -> {
				// The progress indicator is shown before dispatch, and every failure branch hides
				// it again; the manual branch leaves it visible.
				binding.signupProgress.visibility = View.VISIBLE
				when (SignupType.valueOf(signupType)) {
					SignupType.MANUAL -> {
						vm.saveValues()
						onNextPage?.invoke()
						true
					}
					SignupType.GOOGLE -> {
						googleSignup()
						true
					}
					SignupType.MICROSOFT -> {
						microsoftSignup()
						true
					}
				}
			}
			else -> super.onOptionsItemSelected(item)
		}
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		vm.fetchLanguages()
		vm.prepareCountries()
		// The view model is prefilled only when both names are non-null.
		firstName?.let { firstName ->
			lastName?.let { lastName ->
				vm.userName = firstName
				vm.lastName = lastName
			}
		}
		vm.onValidationChanged.observe(viewLifecycleOwner) { isValid ->
			isValid.contentIfNotHandled?.let {
				setHasOptionsMenu(it)
				activity?.invalidateOptionsMenu()
			}
		}
		vm.onCountryList.observe(viewLifecycleOwner) { list ->
			binding.userCountryText.setAdapter(ArrayAdapter(view.context, R.layout.fragment_signup_p1_dropdown_textview, list))
			// The device country is preselected only if its display name appears in the list;
			// passing false to setText keeps the dropdown from filtering and popping up.
			if(list.indexOf(Locale.getDefault().displayCountry) != -1)
				binding.userCountryText.setText(Locale.getDefault().displayCountry, false)
		}
		vm.onLocalesList.observe(viewLifecycleOwner) { localeMap ->
			val localeMapped = localeMap.associate { it.languageTag to it.displayLanguage }
			val localeNames = localeMap.map { it.displayLanguage }
			binding.userLanguageText.setAdapter(ArrayAdapter(view.context, R.layout.fragment_signup_p1_dropdown_textview, localeNames))
			if(localeMapped.containsKey(Locale.getDefault().toLanguageTag()))
				binding.userLanguageText.setText(localeMapped[Locale.getDefault().toLanguageTag()], false)
		}
		// Runs after the observers are registered so the first validation result reaches the menu
		// observer.
		vm.validateValues()
	}
	
	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		// attachToParent is false because the fragment manager adds the returned view itself.
		_binding = FragmentSignupP1Binding.inflate(inflater, container, false)
		binding.viewModel = vm
		return binding.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}
	
	private fun googleSignup() {
		// The request also carries the terms and privacy version accepted in SignupTOSPPFragment.
		auth.googleSignup(GoogleSignupUserRequest(
				email,
				token,
				vm.getSelectedCountryCode(),
				vm.getSelectedLanguageCode(),
				SignupTOSPPFragment.TOS_PP_VERSION
		), object : Callback<SocialSignInAuthResponse, SignupFailure> {
			override fun failure(failure: SignupFailure?) {
				binding.signupProgress.visibility = View.GONE
				// A null failure is not logged but still ends in the generic error message.
				failure?.let { logger.value.logE(Throwable(it.toString())) }
				when(failure)
				{
					SignupFailure.CONFLICT -> R.string.user_conflict
					SignupFailure.NETWORK -> R.string.comm_error
					else -> R.string.unexpected_error_try_again
				}.also {
					Utils.snackbar(activity!!, it)
				}
			}
			
			override fun success(socialSignInAuthResponse: SocialSignInAuthResponse) {
				// The access token from signup is exchanged, together with the stored email, for a
				// signed-in session.
				googleSignInAuthorize(socialSignInAuthResponse)
			}
			
		})
	}
	
	private fun googleSignInAuthorize(response: SocialSignInAuthResponse) {
		auth.googleSignInAuthorization(auth.googleSignInUserCredentials(response.accessToken, email),
				object : Callback<SocialSignInAuthResponse, SocialSignInAuthFailure> {
					override fun failure(failure: SocialSignInAuthFailure) {
						binding.signupProgress.visibility = View.GONE
						when(failure.signinFailure)
						{
							SigninFailure.BAD_CREDENTIALS -> R.string.wrong_credentials
							SigninFailure.NETWORK -> R.string.comm_error
							else -> R.string.unexpected_error_try_again
						}.also {
							Utils.snackbar(requireActivity(), it)
						}
					}
					
					override fun success(socialSignInAuthResponse: SocialSignInAuthResponse) {
						// Without a user id the progress is hidden and a generic error is shown.
						if (socialSignInAuthResponse.hasUserId()) {
							// The stored email is passed as the user id recorded by the logger.
							onSignupSuccess(email)
						} else {
							binding.signupProgress.visibility = View.GONE
							Utils.snackbar(requireActivity(), R.string.unexpected_error_try_again)
						}
					}
				})
	}
	
	private fun microsoftSignup() {
		auth.microsoftSignup(MicrosoftSignupUserRequest(
				email,
				token,
				vm.getSelectedCountryCode(),
				vm.getSelectedLanguageCode(),
				SignupTOSPPFragment.TOS_PP_VERSION
		), object : Callback<SocialSignInAuthResponse, SignupFailure> {
			override fun failure(failure: SignupFailure?) {
				binding.signupProgress.visibility = View.GONE
				failure?.let { logger.value.logE(Throwable(it.toString())) }
				when(failure)
				{
					SignupFailure.CONFLICT -> R.string.user_conflict
					SignupFailure.NETWORK -> R.string.comm_error
					else -> R.string.unexpected_error_try_again
				}.also {
					Utils.snackbar(activity!!, it)
				}
			}
			
			override fun success(socialSignInAuthResponse: SocialSignInAuthResponse) {
				// Unlike Google, there is no authorization step, and the response's userId, not
				// the email, becomes the logger's user id.
				onSignupSuccess(socialSignInAuthResponse.userId)
			}
		})
	}
	
	private fun onSignupSuccess(email: String) {
		// Stores the current epoch milliseconds as the last token validation.
		PrefUtils.setLastTokenValidation(requireActivity().applicationContext, System.currentTimeMillis())
		logger.value.setUserID(email)
		val intent = Intent(requireActivity().baseContext, BoxActivity::class.java)
		// Lets BoxActivity know it was opened straight from the login flow.
		intent.putExtra("from-login", true)
		// Start the box screen as a fresh task, dropping the login screens
		intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
		startActivity(intent)
		// Also finishes the activities below this one in the task that share its affinity.
		requireActivity().finishAffinity()
	}
	
	/**
	 * Fields are assigned directly on the new instance before it is attached, and setting
	 * vm.userBuilder makes Koin inject the view model at that moment.
	 */
	class Creator {
		/**
		 * Leaves token and email uninitialized, so only a MANUAL signupType avoids reading them.
		 */
		fun newInstance(
			signupType: String,
			userBuilder: DUser.Builder,
			onNextPage: (() -> Unit),
		): SignupPart1Fragment {
			val fragment = SignupPart1Fragment()
			with(fragment) {
				vm.userBuilder = userBuilder
				this.onNextPage = onNextPage
				this.signupType = signupType
			}
			return fragment
		}
	
		/**
		 * Sets every field, as the Google and Microsoft paths require.
		 */
		fun newInstance(
			userBuilder: DUser.Builder,
			firstName: String,
			lastName: String,
			signupType: String,
			token: String,
			email: String,
			onNextPage: (() -> Unit),
		): SignupPart1Fragment {
			val fragment = SignupPart1Fragment()
			with(fragment) {
				vm.userBuilder = userBuilder
				this.onNextPage = onNextPage
				this.firstName = firstName
				this.lastName = lastName
				this.signupType = signupType
				this.token = token
				this.email = email
			}
			return fragment
		}
	}
}
