package com.zenreno.smart.refactor.ui.accounts

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.zenreno.homesec.ExitTimerTask
import com.zenreno.smart.ActivityRouter
import com.zenreno.smart.R
import com.zenreno.smart.react.ReactBridge
import com.zenreno.smart.refactor.extensions.ViewExtensions
import com.zenreno.smart.refactor.ui.agreement.AgreementDialogFactory
import com.zenreno.smart.refactor.ui.splash.SplashActivity
import com.zenreno.smart.sdk.SdkInitializer
import com.zenreno.smart.sdk.network.NetworkSdk
import com.zenreno.smart.sdk.track.TrackingManager
import com.zenreno.smart.theme.dialog.ApolloDialogAgreementUpdate
import com.zenreno.smart.utils.PreferenceUtils
import com.zenreno.smart.activity.SignupFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import logging.AppLogger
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

    var agreementDialog: ApolloDialogAgreementUpdate? = null

    var backPressedOnce = false

    var checkFromIntent: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        checkFromIntent = intent.getBooleanExtra("check", false)
        onBackPressedDispatcher.addCallback(this) {
            if (!kotlin.reflect.full.OooO00o.OooOo0O(this@AccountActivity).OooOOO0()) {
                // Without the "check" extra, back simply finishes. With it, the first press shows
                // an exit hint and schedules ExitTimerTask after 2000 ms, and a later press tears
                // the app down.
                if (!checkFromIntent) {
                    finish()
                } else if (!backPressedOnce) {
                    backPressedOnce = true
                    ViewExtensions.showToast(
                        this@AccountActivity, "${getString(R.string.exit_tips)} ${
                            getString(
                                org.libpag.R.string.app_name
                            )
                        }"
                    )
                    Timer().schedule(ExitTimerTask(this@AccountActivity, 3), 2000)
                } else {
                    ReactBridge.destroy()
                    val eventBus = SdkInitializer.eventBus
                    // The clear runs while holding that same object's lock, so other code locking
                    // on it never sees a half-cleared state.
                    synchronized(eventBus.OooO0OO) {
                        eventBus.OooO0OO.clear()
                    }
                    ActivityRouter.closeActivities(
                        SplashActivity::class.java
                    )
                    TrackingManager.flush()
                    finish()
                }
            }
        }
        // This only runs once the agreement was accepted earlier. Otherwise the onResume dialog
        // callback refreshes the country after acceptance.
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
        // Read again here so that a reused instance follows the new intent's back-press behaviour.
        checkFromIntent = intent.getBooleanExtra("check", false)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        kotlin.reflect.full.OooO00o.OooOo0O(this).OooO(intent)
    }

    override fun onPause() {
        super.onPause()
        // Dismissed on pause because onResume shows a fresh dialog on every resume while the
        // agreement is still pending.
        val dialog = agreementDialog
        if (dialog != null) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {}
        }
    }

    override fun onResume() {
        super.onResume()
        if (PreferenceUtils.getBoolean(this, "showUserAgreement", true)) {
            agreementDialog = AgreementDialogFactory.showAgreementDialog(this, R.string.user_protocol, R.string.privacy_choices, "86", "CN") {
                // A result of -2 finishes the activity and ends the process. Any other result sets
                // device id and env, marks the agreement accepted and refreshes the country.
                if (it == -2) {
                    finish()
                    android.os.Process.killProcess(android.os.Process.myPid())
                    exitProcess(0)
                } else {
                    val application = applicationContext
                    NetworkSdk.deviceId = kotlin.jvm.internal.OooOOO_2.OooOO0o(application)
                    NetworkSdk.env = SdkInitializer.resolveEnv(application, false)

                    // Stored before the refresh so that later onCreate and onResume calls skip the
                    // dialog.
                    PreferenceUtils.putBoolean(this, "showUserAgreement", false)
                    viewModel.refreshCountry()

                }
            }
        } else {
            // Once the agreement is accepted, device id and env are set on every resume, as in the
            // accept path.
            val application = applicationContext
            NetworkSdk.deviceId = kotlin.jvm.internal.OooOOO_2.OooOO0o(application)
            NetworkSdk.env = SdkInitializer.resolveEnv(application, false)
        }
    }
}
