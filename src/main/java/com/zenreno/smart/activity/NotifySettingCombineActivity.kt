/*
 * Shows the combined notification settings screen: two message switches, a
 * recommendation-agreement switch and a row that opens the per-device screen. Each onResume asks
 * for the message config and the agreement state, and the results arrive through NotifyViewModel
 * and RecommendationModel LiveData, whose observers set the switches. When the user flips a
 * message switch, the new value goes out through the inbox SDK call with viewModel as its
 * callback. Toggles made by the observers carry a view tag, so their watchers send nothing.
 * Pressing back after any user flip posts a PageViewEvent.
 */
package com.zenreno.smart.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import app.container.AppContainer
import app.network.UserSession
import callback.RoomOrderCallback
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.AppContext
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setOnClick
import com.zenreno.smart.sdk.RRSdkManager
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.sdk.bean.Status
import com.zenreno.smart.sdk.bean.UserAgreeInfo
import com.zenreno.smart.sdk.misc.AgreementManager
import com.zenreno.smart.sdk.model.SdkModelCallback as ModelRequestCallback
import com.zenreno.smart.sdk.model.SdkModel
import com.zenreno.smart.sdk.network.SdkRequest
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.viewmodel.NotifyViewModel
import com.zenreno.smart.viewmodel.RecommendationModel
import com.zenreno.smart.widget.AdjustTextView
import com.zenreno.smart.widget.WatchableSwitch
import databinding.ActivityNotifySettingCombineBinding
import events.PageViewEvent

class NotifySettingCombineActivity : BaseActivity() {
    /**
     * Inflated once, on first access from onCreate. The AdjustTextView only has to be present and
     * is not kept in the binding. If a required child is missing, creation stops with an exception
     * naming that child's resource.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(2131492944, null, false)
        // Each required child is looked up in turn; the first missing one is reported by its id
        var missingId = 2131297000
        val llDevicePush = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297000) as LinearLayout?
        if (llDevicePush != null) {
            missingId = 2131297402
            val shareSwitch = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297402) as WatchableSwitch?
            if (shareSwitch != null) {
                missingId = 2131297404
                val systemSwitch = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297404) as WatchableSwitch?
                if (systemSwitch != null) {
                    missingId = 2131297406
                    val swUe = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297406) as Switch?
                    if (swUe != null) {
                        missingId = 2131297519
                        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297519) as AdjustTextView?) != null) {
                            return@lazy ActivityNotifySettingCombineBinding(
                                view as LinearLayout, llDevicePush, shareSwitch, systemSwitch, swUe
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(NotifyViewModel::class.java)
    }

    private val recommendationModel by lazy {
        ViewModelProvider(this).get(RecommendationModel::class.java)
    }

    /**
     * Set only by user flips of the system or share switch, never by observer-driven toggles, and
     * read in onBackPressed.
     */
    var hasChanged = false

    override fun onBackPressed() {
        if (hasChanged) {
            // Posted only when a message switch was changed on this visit, so going back without
            // changes sends no event.
            SdkGlobals.eventBus.post(PageViewEvent("NotifySettingCombineActivity"))
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        setTitle(R.string.message_subscribed_title)
        setToolbarMenu(null)

        binding.llDevicePush.setOnClick {
            startActivity(Intent(this, NotifySettingDeviceActivity::class.java))
        }

        // A non-null tag marks a toggle made by the dataRefreshed observer. The watcher clears the
        // tag and returns, so the server value is not echoed back as a change and hasChanged stays
        // false.
        binding.systemSwitch.setCheckWatcher { button, isChecked ->
            if (button.tag != null) {
                button.tag = null
                return@setCheckWatcher
            }
            hasChanged = true
            // This switch sends type 1 and the share switch sends type 2; viewModel receives the
            // reply.
            RRHomeSdk.getInbox().changeMessageConfig(isChecked, 1, viewModel)
        }
        binding.shareSwitch.setCheckWatcher { button, isChecked ->
            if (button.tag != null) {
                button.tag = null
                return@setCheckWatcher
            }
            hasChanged = true
            RRHomeSdk.getInbox().changeMessageConfig(isChecked, 2, viewModel)
        }
        // Runs for every value, including the false posted in onResume, and hides the loading
        // indicator each time; only true syncs the switches. For example, if the config says
        // system is on while the switch is off, the tag is set and toggle fires the watcher. The
        // watcher sees the tag, and no request goes out.
        viewModel.dataRefreshed.observe(this) {
            if (it) {
                viewModel.messageConfig.value?.let { cfg ->
                    if (binding.systemSwitch.isChecked != cfg.isSystemSwitch) {
                        binding.systemSwitch.tag = Any()
                        binding.systemSwitch.toggle()
                    }
                    if (binding.shareSwitch.isChecked != cfg.isShareSwitch) {
                        binding.shareSwitch.tag = Any()
                        binding.shareSwitch.toggle()
                    }
                }
            }
            hideLoading()
        }

        // Copies the agreement flag published by the model into swUe without going through the
        // click handler.
        recommendationModel.mRecommendAgreedUpdate.observe(this) { isAgreed ->
            binding.swUe.isChecked = isAgreed
        }

        // Any emission, true or false, shows loading. onResume sets it to true before starting the
        // agreement check.
        recommendationModel.mShowLoading.observe(this) {
            showLoading()
        }

        // The click has already flipped the switch, so isChecked holds the user's new choice: on
        // sends ACCEPT and off sends REJECT.
        binding.swUe.setOnClick {
            val isChecked = binding.swUe.isChecked
            AgreementManager.updateTAndC(
                if (isChecked) Status.ACCEPT else Status.REJECT
            ) {
                // The completion hides the loading indicator and sets swUe back to the state the
                // user chose.
                hideLoading()
                binding.swUe.isChecked = isChecked
            }
        }

        // From API 33 on, if notifications are switched off for the app, a confirm dialog offers
        // to open this app's notification settings. If that screen fails to start, the exception
        // is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!notificationManager.areNotificationsEnabled()) {
                retrofit2.ConfirmDialogs.simpleConfirm(getString(R.string.notification_permission_alert_content)) {
                    try {
                        val activity = this
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                            activity.startActivity(intent)
                        } else {
                            AppUiUtils.startActivityWithTransition(activity, Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.show(supportFragmentManager, "notification_dialog")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the flag so that only a later true from this visit's config reply syncs the
        // switches; the false itself still reaches the observer and hides loading.
        viewModel.dataRefreshed.postValue(false)
        RRHomeSdk.getInbox().getMessageConfig(RoomOrderCallback(viewModel, 9))
        // Shows loading through the mShowLoading observer while the agreement check runs.
        recommendationModel.mShowLoading.value = true
        // Ask the server whether the user has agreed to the app agreement
        val sdkManager = RRSdkManager.getInstance()
        val agreementCallback = AgreementCheckCallback(recommendationModel, 7)
        val sdkModel = sdkManager.model as SdkModel
        val user: RRUser? = sdkManager.user
        // Without a logged-in user, the callback gets error 2010 at once and the logged-out
        // handling runs; no request is made.
        if (user == null) {
            agreementCallback.onError2(2010, "")
            SdkUtils.handleLoggedOut()
        } else {
            val baseUrl = (AppContainer.getInstance().session as UserSession).server
            // Sends a GET to checkAppAgreement on the session's server, authorised by the user's
            // token. The reply is parsed as UserAgreeInfo and handed to agreementCallback through
            // the model callback.
            val request = SdkRequest("checkAppAgreement")
            request.baseUrl = baseUrl
            request.token = user.token
            request.method = "get"
            val responseCallback = ModelRequestCallback(sdkModel, agreementCallback, 1)
            sdkModel.networkConfig.submit(request, UserAgreeInfo::class.java, null, responseCallback)
        }
    }

    override fun viewName(): String {
        return if (this !is AgreementActivity) {
            "NotifySettingActivity"
        } else {
            ""
        }
    }
}
