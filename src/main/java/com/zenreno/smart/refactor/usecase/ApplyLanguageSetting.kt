package com.zenreno.smart.refactor.usecase

import android.content.Intent
import android.webkit.WebView
import androidx.core.util.Consumer
import com.zenreno.smart.react.ApiResultCallback
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.msg.PushRegisterManager
import com.zenreno.smart.react.ReactPreLoader
import com.zenreno.smart.sdk.LocaleReceiver
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.network.ApiRequest
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.utils.AppPreferences
import app.container.AppContainer
import app.logging.Logger2
import app.network.UserSession
import app.region.CountryData2
import app.remote.RemoteMisc

/**
 * Applies a new language selection.
 *
 * Steps, in order:
 *   1. Create and destroy a WebView
 *   2. Notify LocaleReceiver
 *   3. Persist the selected index ("language")
 *   4. Post the app language to the server for the logged-in user, or invalidate the session
 *   5. Log the current configuration locales
 *   6. Reset CountryData cache
 *   7. Pass the configuration to HomeActivity, or start it
 *   8. Clear the react preloader cache
 *   9. Track analytics + push re-registration
 *  10. Fire the caller callback and all registered listeners
 *
 * @param context use case holding the context and the listeners
 * @param languageIndex index of the selected language
 * @param callback optional callback receiving [success]
 * @param success whether the language change succeeded; listeners are only notified if true
 * @param marketLang language string passed to the registered listeners
 */
fun applyLanguageSetting(
    context: UseCaseContext,
    languageIndex: Int,
    callback: Consumer<Boolean?>?,
    success: Boolean,
    marketLang: String
) {
    // Every step runs whatever success is; success only decides whether step 10 notifies the
    // listeners.
    val applicationContext = context.context

    // 1. Create and destroy a WebView
    WebView(applicationContext).destroy()

    // 2. Notify LocaleReceiver
    LocaleReceiver.updateLocale()

    // 3. Persist the selection
    AppPreferences.setImportantInt(applicationContext, languageIndex, "language")

    // 4. Post app-language for the logged-in user, or invalidate the session.
    val api = RemoteMisc.api
    val activeSession = AppContainer.getInstance().session
    // Assumes the active session is a UserSession; any other type throws ClassCastException before
    // anything is posted.
    val user = (activeSession as UserSession).user
    if (user == null) {
        SdkUtils.invalidateSession()
    } else {
        val req = ApiRequest("appLang")
        req.baseUrl = (AppContainer.getInstance().session as UserSession).server
        req.token = user.token
        api.networkConfig.submit(req, Any::class.java, null, ApiResultCallback(api, 3))
    }

    // 5. Log the current locales.
    val config = applicationContext.resources.configuration
    // Configuration.getLocales needs API level 24 or higher.
    val locales = config.locales
    Logger2.log("AppSettingUseCase", "appConfig locales $locales")

    // 6. Reset CountryData cache so the next load picks up the new locale.
    if (CountryData2.loaded || CountryData2.countries != null) {
        // The outer check skips locking when the cache is already reset; the inner one repeats it
        // because another thread may reset it between the two checks.
        synchronized(CountryData2::class.java) {
            if (CountryData2.loaded || CountryData2.countries != null) {
                CountryData2.loaded = false
                CountryData2.codesByAbbr.clear()
                CountryData2.namesByAbbr.clear()
                CountryData2.countries = null
            }
        }
    }

    // 7. Let HomeActivity handle the new configuration, or start it.
    val topActivity = ActivityDisplayUtil.getTopActivity()
    // A HomeActivity already on top is told about the new configuration instead of being started
    // again.
    if (topActivity is HomeActivity) {
        topActivity.onConfigurationChanged(config)
    } else {
        val intent = Intent(applicationContext, HomeActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        applicationContext.startActivity(intent)
    }

    // 8. Clear the react preloader cache
    ReactPreLoader.clearCache()

    // 9. Track analytics + re-register for push notifications.
    run {
        val lang = CountryData2.resolveLocale(applicationContext)
        val trackParam = HashMap<String, Any?>()
        trackParam["result"] = lang
        TrackHelper.trackActProps(
            "LanguageSetting",
            "LanguageSettingLangStatus",
            trackParam,
            true
        )
    }
    PushRegisterManager.getInstance().manager.registerPush()

    // 10. Fire callbacks
    callback?.accept(success)
    // The callback gets success even when it is false; listener references whose get() returns
    // null are skipped.
    if (success) {
        for (listenerRef in context.listeners as Iterable<java.lang.ref.WeakReference<(String) -> Unit>>) {
            val listener = listenerRef.get()
            listener?.invoke(marketLang)
        }
    }
}
