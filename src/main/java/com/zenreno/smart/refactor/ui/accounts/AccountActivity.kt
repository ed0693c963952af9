/*
 * Hosts the account screens in a navigation host and decides what back presses, new intents and
 * the user agreement do. The preference "showUserAgreement", true by default, gates the flow.
 * While it is true, onResume shows the agreement dialog and onPause dismisses it. Accepting stores
 * false, sets the API client id and asks the view model to refresh the country. When the "check"
 * extra is true, leaving from the graph's root takes two back presses.
 */
package com.zenreno.smart.refactor.ui.accounts

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.zenreno.homesec.ExitTimerTask
import com.zenreno.smart.ActivityRouter
import com.zenreno.smart.R
import com.zenreno.smart.react.ReactPreLoader
import com.zenreno.smart.utils.ToastUtil
import com.zenreno.smart.refactor.ui.agreement.AgreementDialogFactory
import com.zenreno.smart.refactor.ui.splash.SplashActivity
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.network.ApiRequest
import com.zenreno.smart.sdk.track.TrackHelper
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.zenreno.smart.utils.PreferenceUtils
import com.zenreno.smart.activity.SignupFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger
import java.util.Timer
import kotlin.system.exitProcess

@AndroidEntryPoint
class AccountActivity : SignupFragmentBinding(2) {
    private val tag = "AccountActivity"
    override fun getScreenTag() = tag
    override fun hasToolbar(): Boolean = false
    override fun getLayoutResId(): Int = R.layout.acitvity_account
    override fun onPageSelected(position: Int) {
    }

    private val viewModel: AccountViewModel by viewModels()

    var agreementDialog: DialogFragment? = null

    /**
     * Set by the first root-level back press in check mode, and the second press exits only while
     * it is true. It is volatile so that writes from other threads are seen here, and nothing in
     * this class clears it.
     */
    @Volatile
    var backPressedOnce = false

    /**
     * Holds the "check" extra of the latest intent, and false makes a root back press simply
     * finish.
     */
    var checkFromIntent: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        checkFromIntent = intent.getBooleanExtra("check", false)
        onBackPressedDispatcher.addCallback(this) {
            // navigateUp returns false only when nothing is left to pop, so the exit handling runs
            // only at the start destination.
            if (!findNavController(R.id.nav_host).navigateUp()) {
                if (!checkFromIntent) {
                    finish()
                } else if (!backPressedOnce) {
                    backPressedOnce = true
                    ToastUtil.showToast(
                        this@AccountActivity, "${getString(R.string.exit_tips)} ${
                            getString(
                                R.string.app_name
                            )
                        }"
                    )
                    // Timer(true) uses a daemon thread, and the task runs once, 2000 ms after the
                    // first press.
                    Timer(true).schedule(ExitTimerTask(this@AccountActivity, 3), 2000)
                } else {
                    // On the second press the activity clears preloaded React content and sticky
                    // bus events, hands ActivityRouter the splash class, and dispatches tracking
                    // before finishing.
                    ReactPreLoader.clearCache()
                    SdkUtils.eventBus.removeAllStickyEvents()
                    ActivityRouter.closeActivities(
                        SplashActivity::class.java
                    )
                    TrackHelper.dispatch()
                    finish()
                }
            }
        }
        // Until the agreement is accepted, the refresh waits for the dialog's accept callback in
        // onResume.
        if (!PreferenceUtils.getBoolean(this, "showUserAgreement", true)) {
            viewModel.refreshCountry()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log(tag, "onDestroy")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkFromIntent = intent.getBooleanExtra("check", false)
        // With both flags set, handleDeepLink replaces the current back stack rather than pushing
        // onto it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        findNavController(R.id.nav_host).handleDeepLink(intent)
    }

    override fun onPause() {
        super.onPause()
        val dialog = agreementDialog
        if (dialog != null) {
            // Any exception from dismiss is ignored, such as one thrown after state was saved.
            try {
                dialog.dismiss()
            } catch (e: Exception) {}
        }
    }

    override fun onResume() {
        super.onResume()
        if (PreferenceUtils.getBoolean(this, "showUserAgreement", true)) {
            agreementDialog = AgreementDialogFactory.showAgreementDialog(this, R.string.user_protocol, R.string.privacy_choices, "86", "CN") {
                // -2 means the user declined, so the activity finishes and the process is killed.
                if (it == -2) {
                    finish()
                    android.os.Process.killProcess(android.os.Process.myPid())
                    exitProcess(0)
                } else {
                    val application = applicationContext
                    ApiRequest.clientId = SdkUtils.getDeviceId(application)

                    PreferenceUtils.putBoolean(this, "showUserAgreement", false)
                    viewModel.refreshCountry()

                }
            }
        } else {
            // When the agreement was accepted earlier, the client id is set on every resume.
            val application = applicationContext
            ApiRequest.clientId = SdkUtils.getDeviceId(application)
        }
    }
}
