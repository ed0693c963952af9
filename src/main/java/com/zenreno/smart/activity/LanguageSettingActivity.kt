/*
 * Screen for picking the app language. A LanguageAdapter list shows the resource languages
 * followed by SupportedLocales.LOCALES_WITH_REGION, preselected from the stored "language" index.
 * The toolbar button maps the selected index to a locale, passes it to
 * AppUiUtils.pollLocaleApplied with a callback and tracks the choice. When that callback receives
 * true, confirmLanguage stores the index, reports it to the server for a logged-in user and
 * returns to HomeActivity.
 */
package com.zenreno.smart.activity

import app.container.AppContainer
import app.network.UserSession
import app.remote.RemoteMisc
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.core.util.Consumer
import androidx.viewbinding.ViewBindings
import com.zenreno.smart.SupportedLocales
import com.zenreno.smart.AppContext
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setSafeClickListener
import com.zenreno.smart.sdk.LocaleReceiver
import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.react.ApiResultCallback
import com.zenreno.smart.sdk.network.ApiRequest as SdkRequest
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.PreferenceUtils
import databinding.IncludeToolbarBinding
import databinding.LanguageSettingBinding
import java.util.Locale

/**
 * Allows deprecated calls such as onBackPressed in confirmLanguage.
 */
@Suppress("DEPRECATION")
class LanguageSettingActivity : BaseActivity() {

    /**
     * missingId always holds the ID being looked up, so a missing list or toolbar throws with that
     * view's resource name.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_language_setting, null, false)
        var missingId = R.id.list_view
        val listView = ViewBindings.findChildViewById<ListView>(view, missingId)
        if (listView != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, missingId)
            if (toolbar != null) {
                return@lazy LanguageSettingBinding(
                    view as LinearLayout,
                    listView,
                    IncludeToolbarBinding.bind(toolbar),
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    var selectedIndex: Int = DEFAULT_INDEX

    /**
     * Resource languages come first and region locales after them, so each resource entry keeps
     * its own array index as its row position.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        LanguageAdapter(
            resources.getStringArray(R.array.languages) + SupportedLocales.LOCALES_WITH_REGION
        ).apply {
            listener = LanguageSelectListener(this@LanguageSettingActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        setTitle(R.string.setting_language)
        setToolbarMenu(null)

        // This is the key confirmLanguage writes, so reopening the screen preselects the last
        // confirmed row.
        selectedIndex =
            PreferenceUtils.getInt(DEFAULT_INDEX, "language", this)

        binding.toolbar.ivMenu.setImageResource(R.drawable.icon_language_selected)
        binding.toolbar.ivMenu.isEnabled = false
        binding.toolbar.ivMenu.alpha = 0.3f

        binding.listView.let {
            // The selection is set before the adapter is attached, so the first draw already marks
            // the stored row.
            adapter.selectedPosition = selectedIndex
            adapter.notifyDataSetChanged()
            it.adapter = adapter
            it.divider = null
        }
        binding.toolbar.ivMenu.setSafeClickListener { v ->
            val language = AppUiUtils.getLanguageOptions(this)
            // The option list is indexed with the adapter position, so it must keep the adapter's
            // order and have at least as many entries.
            val displayName = language[adapter.selectedPosition]
            // "null" stands for the system language
            val lang = if (displayName == "null") {
                "default"
            } else {
                // The language before any region: "zh-CN" gives "zh" before normalizing, "sl" stays "sl".
                SdkHelper.normalizeLanguageCode(displayName.substringBefore('-'))
            }
            v.setTag(R.id.track_label, "LanguageSetting&Click_$lang")
            // A tag such as "zh-CN" gives the locale zh-CN. The "null" entry leaves the locale
            // null, and it is then replaced by the system's primary locale.
            var locale: Locale? = if (displayName == "null") {
                null
            } else {
                Locale.forLanguageTag(displayName)
            }
            // confirmLanguage runs only when this consumer receives true; the clicked view
            // supplies its context.
            val confirm = Consumer<Boolean> { confirmLanguage(it, view = v) }
            if (locale == null) {
                locale = AppUiUtils.getPrimaryLocale(Resources.getSystem().configuration)
            }

            AppUiUtils.pollLocaleApplied(locale, 0, confirm)
            // The chosen code, or "default" for the system language, is tracked on every click,
            // whether or not a confirmation follows.
            TrackHelper.trackActProps(
                    "LanguageSetting",
                    "LanguageSettingLangStatus",
                    hashMapOf("result" to lang),
                true,
            )
        }
    }

    override fun viewName(): String {
        return when (this as Any) {
            is AgreementActivity -> {
                ""
            }
            else -> {
                "LanguageSettingActivity"
            }
        }
    }

    /**
     * Refreshes the locale and persists the index. With a logged-in user it sends an "appLang"
     * request to the session's server with the user's token; with no user it invalidates the
     * session. It then clears activities, opens HomeActivity and leaves this screen.
     */
    private fun confirmLanguage(confirm: Boolean, view: View) {
        if (!confirm) return
        WebView(this).destroy()
        LocaleReceiver.updateLocale()
        PreferenceUtils.putInt(
            adapter.selectedPosition,
            "language",
            view.context,
        )
        val model = RemoteMisc.api
        val user = (AppContainer.getInstance().session as UserSession).user
        if (user == null) {
            SdkUtils.invalidateSession()
        } else {
            val host = (AppContainer.getInstance().session as UserSession).server
            val request = SdkRequest("appLang")
            request.baseUrl = host
            request.token = user.token
            val callback = ApiResultCallback(model, 3)
            model.networkConfig.submit(request, Any::class.java, null, callback)
        }
        AppContext.clearActivities(
            LanguageSettingActivity::class.java,
        )
        startActivity(Intent(this, HomeActivity::class.java))
        onBackPressed()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
