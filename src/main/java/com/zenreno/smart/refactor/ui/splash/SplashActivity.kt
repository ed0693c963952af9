/*
 * Turns a launching intent's push-notification extras into a Bundle for the home screen, wires the
 * view model's event and state flows to handlers, and picks the API server's data center. onCreate
 * runs in a fixed order: system splash setup, parsing the extras, an early jump home when the
 * activity is only brought to the front, flow collection, window background, then data-center
 * selection. homeExtras is filled during onCreate and read by gotoHome, which forwards it to
 * HomeActivity. The data center comes from the SIM country, then the system locale, then the time
 * zone.
 */
package com.zenreno.smart.refactor.ui.splash

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SplashBinding
import com.zenreno.internal.common.util.CountryRegistry
import com.zenreno.sdk.network.DataCenterType
import com.zenreno.smart.R
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.network.ApiUrlProvider as DataCenterProvider
import com.zenreno.smart.refactor.ui.PropertyFlow
import com.zenreno.smart.refactor.ui.develop.HiltBaseActivity
import com.zenreno.smart.refactor.usecase.PushForUrl
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.utils.NotificationHelper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.Logger2
import java.util.Locale
import java.util.TimeZone

class SplashActivity(
    @LayoutRes override val layoutResId: Int = R.layout.activity_splash
) : HiltBaseActivity(3) {
    /**
     * It has no initializer here and must be assigned before onCreate reaches the data-center
     * step, or reading repo throws UninitializedPropertyAccessException.
     */
    lateinit var dataCenterProvider: DataCenterProvider

    private val tracking = true
    override fun isTrackingEnabled(): Boolean = tracking
    val layoutId: Int get() = layoutResId

    @JvmField
    internal val homeExtras = Bundle()

    private val viewModel: SplashViewModel by viewModels()

    @JvmName("navigateToHome")
    fun gotoHome() {
        startActivity(Intent(this, HomeActivity::class.java).apply {
            putExtras(homeExtras)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
        finish()
        AppUiUtils.overrideTransition(this, 7)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate under the AndroidX SplashScreen
        // API; a condition that is always false lets the system splash go on the first frame.
        installSplashScreen().setKeepOnScreenCondition {
            false
        }

        super.onCreate(savedInstanceState)

        // The "trigger" value picks which routing key goes into homeExtras; a missing string reads
        // as "", so a push without a trigger falls to the else branch.
        intent.extras?.let { extra ->
            val pushId = extra.getString("templateId", "") ?: ""
            val type = extra.getString("trigger", "") ?: ""
            val action = extra.getString("action", "") ?: ""
            val params = extra.getString("params", "") ?: ""
            when (type) {
                "MARKETING" -> {
                    val url = NotificationHelper.getJsonValue(params, "url")
                    // A marketing push with no "url" inside params is routed like a system
                    // message; otherwise the URL, action and template id travel together as a
                    // parcelable under "transit_data".
                    if (TextUtils.isEmpty(url)) {
                        homeExtras.putString(
                            "goto_msg_system",
                            "ignore"
                        )
                    } else {
                        val data =
                            PushForUrl(url ?: "", action, "", pushId)
                        homeExtras.putParcelable("transit_data", data)
                    }

                }

                "NOTIFICATION", "WARNING" -> {
                    val duid = NotificationHelper.getJsonValue(params, "duid")
                    homeExtras.putString("goto_device", duid)
                }

                "SYSTEM" -> {
                    homeExtras.putString(
                        "goto_msg_system",
                        "ignore"
                    )
                }

                "SHARE" -> {
                    homeExtras.putString(
                        "goto_msg_share",
                        "ignore"
                    )
                }

                else -> {
                    // With no known trigger, a non-empty devId targets that device, a
                    // "google.message_id" (set on Firebase Cloud Messaging payloads) routes to
                    // messages, and any other extras are passed through whole.
                    if (!extra.getString("devId").isNullOrEmpty()) {
                        homeExtras.putString(
                            "goto_device",
                            extra.getString("devId")
                        )
                    } else if (!extra.getString("google.message_id").isNullOrEmpty()) {
                        homeExtras.putString(
                            "goto_msg",
                            "ignore"
                        )
                    } else {
                        homeExtras.putAll(extra)
                    }
                }
            }

        }

        // Brought to the front of an existing task: go straight home
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            // The flag is tested as a bit mask; this path returns before the views are bound and
            // before the server URL is chosen below, so those steps run only when the splash is
            // really shown.
            Logger2.i(TAG, "intercepted gotoHome")
            gotoHome()
            finish()
            return
        }

        val binding = SplashBinding.bind(findViewById<View>(R.id.content)!!)

        // Events and both state slices are collected only while the activity is at least STARTED;
        // each catch handles only failures from its upstream flow, logging them and ending that
        // collection.
        viewModel.events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .catch {
                Logger2.e(SplashViewModel.SplashEvent::class.java.simpleName, "$it")
                if (it is Exception) {
                    LogUtils.e("activity", it)
                }
            }
            .onEach(SplashEventHandler(this, 0)::invoke)
            .launchIn(lifecycleScope)
        // Each PropertyFlow is given one SplashUiState property, and distinctUntilChanged drops
        // repeats, so for example a new skip-button value does not rerun the content handler.
        viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).also { state ->
            PropertyFlow(state, SplashUiState::splashUiState)
                .distinctUntilChanged()
                .catch {
                    Logger2.e(SplashUiState::class.java.simpleName, "$it")
                    if (it is Exception) {
                        LogUtils.e("activity", it)
                    }
                }
                .onEach(SplashContentHandler(this, binding, 0)::invoke)
                .launchIn(lifecycleScope)
            PropertyFlow(state, SplashUiState::skipBtnState)
                .distinctUntilChanged()
                .catch {
                    Logger2.e(SplashUiState::class.java.simpleName, "$it")
                    if (it is Exception) {
                        LogUtils.e("activity", it)
                    }
                }
                .onEach(SplashContentHandler(this, binding, 1)::invoke)
                .launchIn(lifecycleScope)
        }

        animateTransition = false
        val defWindowBg = Color.TRANSPARENT
        // The window background follows the theme's color_bg_main, with transparent passed as the
        // default colour.
        window.setBackgroundDrawable(ColorDrawable(AppUiUtils.getThemeColor(this, R.attr.color_bg_main, defWindowBg)))

        Logger2.i(TAG, "启动页已创建")

        val repo = dataCenterProvider.repo
        val regionRepo = repo.regionRepository
        val telephonyManager =
            repo.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        var countryAbbr = ""
        if (telephonyManager != null) {
            // The SIM country ISO is upper-cased to match the locale's country form, e.g. "de"
            // becomes "DE".
            countryAbbr = telephonyManager.simCountryIso.uppercase(Locale.getDefault())
        }
        // With no SIM country, the first system locale's country is used, and "US" if that is
        // blank as well.
        if (countryAbbr.isEmpty()) {
            val locale = Resources.getSystem().configuration.locales[0]
            countryAbbr = if (locale.country.isEmpty()) "US" else locale.country
        }
        val regionName = regionRepo.getNameByAbbr(countryAbbr)
        val regionCode = regionRepo.getCodeByAbbr(countryAbbr)
        val region = Region(regionCode, countryAbbr, regionName)
        val domainCode = region.domainCode
        // The region's domainCode is matched against CountryRegistry abbreviations; a match gives
        // the data center directly and skips the time-zone guess.
        val matchedCountry = CountryRegistry.countries.firstOrNull { it.abbr == domainCode }
        val dataCenterType: DataCenterType = if (matchedCountry != null) {
            matchedCountry.dc
        } else {
            // Unknown region: guess the data center from the time zone
            val timeZoneId = TimeZone.getDefault().id
            // The Moscow check comes before the Europe prefix, so "Europe/Moscow" gives RU while
            // "Europe/Berlin" gives EU; only the exact id "Asia/Shanghai" gives CN, and e.g.
            // "America/New_York" falls to US.
            when {
                TextUtils.equals(timeZoneId, "Asia/Shanghai") -> DataCenterType.CN
                timeZoneId.contains("Moscow") -> DataCenterType.RU
                timeZoneId.startsWith("Europe") -> DataCenterType.EU
                else -> DataCenterType.US
            }
        }
        val bootstrapUrl = dataCenterProvider.getServerUrl(dataCenterType)
        // Stores the chosen data center's URL on apiProvider; the brought-to-front path above
        // never reaches this assignment.
        dataCenterProvider.apiProvider.serverUrl = bootstrapUrl
        Logger2.i(TAG, "bootstrapUrl: $bootstrapUrl")
    }
    /**
     * Declared after onCreate but set when the instance is built, so it already holds its value
     * when onCreate logs with it.
     */
    val TAG: String = "SplashActivity"
    override fun viewIdentifier(): String = TAG

    companion object {
        @JvmField
        val defaultFlag = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.i(TAG, "启动页已销毁")
    }

    override fun onNavigationBarHeightChanged(navigationBarHeight: Int) {
        GeneralUtils.logWarningIndexed(
            navigationBarHeight,
            "onNavigationBarHeightChanged ",
            TAG
        )
        // With no navigation bar the container gets the fixed qb_px_51 bottom margin; otherwise
        // the bar height plus the dp_20 size, e.g. a 48 px bar gives 48 px plus that dimension.
        val bottom =
            if (navigationBarHeight == 0) resources.getDimensionPixelSize(R.dimen.qb_px_51)
            else navigationBarHeight + resources.getDimensionPixelSize(R.dimen.dp_20)
        // A new binding over the same content view is made on each call, and start and end margins
        // are zeroed so only the bottom margin varies.
        SplashBinding.bind(findViewById<View>(R.id.content)!!).apply {
            linearContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(0, 0, 0, bottom)
                marginStart = 0
                marginEnd = 0
            }
        }
    }
}
