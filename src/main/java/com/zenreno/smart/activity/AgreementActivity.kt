/*
 * Shows the user agreement and privacy policy in two web views, with a two-tab ViewPager titled
 * EULA and privacy. onCreate reads an Argument extra. If it carries both page URLs, those URLs are
 * used directly. Otherwise cached H5 entries for the region are picked from the "h5-list"
 * preference, and when online the agreement is requested from the remote API. loadPrimaryUrl and
 * loadSecondaryUrl then resolve each view's URL and record the result in loadedMask, which decides
 * the offline toast. The companion builds the agreement dialog and handles mailto/tel links.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.R
import com.zenreno.smart.bean.H5TimedInfo
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.bean.H5Info
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.utils.NetworkUtil
import com.zenreno.smart.utils.ToastUtil
import com.zenreno.smart.widget.DayNightWebView
import com.zenreno.smart.widget.tablayout.SlidingTabLayout1
import app.core.dispatch.MultiTypeHolder
import app.remote.RemoteMisc
import java.util.Collections

class AgreementActivity : HiltBaseActivity(0) {
    override fun viewName(): String {
        return ""
    }

    lateinit var viewPager: ViewPager
    lateinit var primaryContainer: FrameLayout
    lateinit var secondaryContainer: FrameLayout
    lateinit var progressBar: ProgressBar
    lateinit var primaryWebView: DayNightWebView
    lateinit var secondaryWebView: DayNightWebView
    var region: String? = null
    var productKey: String? = null
    var defaultTab = 0
    /**
     * primaryH5Info feeds secondaryWebView and secondaryH5Info feeds primaryWebView, through the
     * two load methods.
     */
    var primaryH5Info: H5Info? = null
    var secondaryH5Info: H5Info? = null
    var primaryFallbackUrl: String? = null
    var secondaryFallbackUrl: String? = null
    /**
     * Set to 1 by loadPrimaryUrl and to 2 by loadSecondaryUrl, which runs last and so wins; it is
     * 0 only if neither view got a URL. It is only compared with 0.
     */
    var loadedMask = 0
    val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dm_agreement_new)
        ActivityDisplayUtil.updateDisplay()
        initToolbarHeading()
        setTitle(R.string.lbl_eula_policy_title)
        setNavigationClickListener(null)
        // The Argument must be stored under "key"; a missing extra throws here.
        val holder = intent.getParcelableExtra<Argument>("key")!!
        region = holder.country
        productKey = holder.isoCode
        // When all four inputs are empty the holder is only reported, and setup continues.
        if (region.isNullOrEmpty() && productKey.isNullOrEmpty() && holder.aUrl.isNullOrEmpty() && holder.pUrl.isNullOrEmpty()) {
            holder.toString().let { LogUtils.reportThrowable(Throwable(it), "AgreementActivity", Collections.emptyMap()) }
        }
        defaultTab = holder.page // 决定显示哪页
        viewPager = findViewById(R.id.viewPager)
        val xTab: SlidingTabLayout1 = findViewById(R.id.xTab_layout)

        // adapter数据源
        val agrAdapter =  AgreementDataSetHolder(this)
        viewPager.adapter = agrAdapter
        // Tab titles in page order: EULA for page 0, privacy policy for page 1.
        val titles = arrayOf(getString(R.string.lbl_policy_link_eula), getString(R.string.lbl_policy_link_privacy))
        xTab.setViewPager(viewPager,titles)
        viewPager.addOnPageChangeListener(AgreementPageChangeListener(this))

        primaryWebView = DayNightWebView(this)
        secondaryWebView = DayNightWebView(this)

        primaryContainer = FrameLayout(this)
        secondaryContainer = FrameLayout(this)

        // -1 is MATCH_PARENT, so each web view fills its container.
        primaryContainer.addView(primaryWebView, -1, -1)
        secondaryContainer.addView(secondaryWebView, -1, -1)

        // Both views run JavaScript, may open file URLs, and keep text at 100 percent zoom
        // whatever the system font scale.
        secondaryWebView.settings.javaScriptEnabled = true
        primaryWebView.settings.javaScriptEnabled = true
        secondaryWebView.settings.allowFileAccess = true
        primaryWebView.settings.allowFileAccess = true
        secondaryWebView.settings.textZoom = 100
        primaryWebView.settings.textZoom = 100

        secondaryWebView.webViewClient = AgreementWebViewClient(this)
        primaryWebView.webViewClient = AgreementWebViewClient(this)

        secondaryWebView.webChromeClient = AgreementChromeClient(this, 0)
        primaryWebView.webChromeClient = AgreementChromeClient(this, 1)

        progressBar = findViewById(R.id.initial_progressBar)

        findViewById<Button>(R.id.btnAgree).visibility = View.GONE

        findViewById<View>(R.id.layoutAgreeProduct).visibility = View.GONE
        findViewById<View>(R.id.layoutProduct).visibility = View.GONE
        val urlA = holder.aUrl
        val urlP = holder.pUrl
        var offline = false
        // Both URLs must be present to skip the lookup; if only one is given, it is ignored and
        // the region path runs.
        if (urlA != null && urlP != null) {
            primaryFallbackUrl = urlA
            secondaryFallbackUrl = urlP
        } else {
            // region must be non-null on this path, or !! throws.
            val country = region!!
            val addresses: MutableList<H5TimedInfo> = ArrayList()
            with(AppPreferences) { getMiscStore() }.mmkv.run {
                val key = "h5-list"
                if (containsKey(key)) {
                    // Only cached entries of type 2 or 3 whose region equals the country are kept,
                    // in list order; an entry matches at most one type, so none is added twice.
                    val regionArray = intArrayOf(2, 3)
                    for (address in JSON.parseArray(
                        decodeString(key,
                            "[]"), H5TimedInfo::class.java)
                    ) {
                        for (value in regionArray) {
                            if (address.type == value && country == address.region) {
                                addresses.add(address)
                            }
                        }
                    }
                }
            }
            // With fewer than two matches, both H5Info fields stay null. Otherwise only the first
            // two count: [type 3, type 2] gives primary = type 3 and secondary = type 2, while
            // [type 2, type 3] gives the reverse.
            if (addresses.size >= 2) {
                val first = addresses[0]
                if (first.type == 3) {
                    primaryH5Info = first.data
                    secondaryH5Info = addresses[1].data
                } else {
                    primaryH5Info = addresses[1].data
                    secondaryH5Info = first.data
                }
            }
            if (NetworkUtil.isNetworkConnected()) {
                DeviceManager.deviceListeners
                SdkUtils.eventBus
                // Requests the agreement for this country and productKey, passing a
                // MultiTypeHolder that wraps this activity.
                RemoteMisc.api.loadAgreement(country, productKey, MultiTypeHolder(this, 16))
            } else {
                offline = true
            }
        }
        // Both loads run even after a request is sent, so any cached or given page is shown right
        // away.
        loadPrimaryUrl()
        loadSecondaryUrl()
        // The toast appears only when offline and when neither view got a URL.
        if (offline && loadedMask == 0) {
            ToastUtil.showShortToast(this, R.string.cro_no_network_tip)
        }
        // Any non-zero page, such as 2, opens the second tab.
        if (defaultTab == 0) {
            viewPager.currentItem = 0
        } else {
            viewPager.currentItem = 1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        primaryWebView.destroy()
        secondaryWebView.destroy()
    }

    override fun onPause() {
        super.onPause()
        // The web views are paused, resumed and destroyed along with the activity that owns them.
        primaryWebView.onPause()
        secondaryWebView.onPause()
    }
    override fun onResume() {
        super.onResume()
        primaryWebView.onResume()
        secondaryWebView.onResume()
    }

    companion object {
        const val DEFAULT_TAB = 0

        /**
         * The user agreement and privacy policy of a region (its dialing code and country) to accept before the app is
         * used (the older entry page): its buttons hand [listener] BUTTON_POSITIVE (agree) or BUTTON_NEGATIVE.
         */
        @JvmStatic
        fun show(activity: androidx.fragment.app.FragmentActivity, dialingCode: String, iso: String, listener: android.content.DialogInterface.OnClickListener): basedialog.BaseDialogFragment {
            val region = com.zenreno.smart.refactor.data.models.Region(dialingCode, iso)
            // Each button action is a Serializable AgreementChoice, so it can be stored in the
            // dialog's argument Bundle.
            val agree: java.io.Serializable = AgreementChoice(listener, android.content.DialogInterface.BUTTON_POSITIVE)
            val disagree: java.io.Serializable = AgreementChoice(listener, android.content.DialogInterface.BUTTON_NEGATIVE)
            val dialog = com.zenreno.smart.theme.dialog.ApolloDialogAgreementConfirm()
            dialog.arguments = Bundle().apply {
                putInt("title", R.string.agreement_dialog_title)
                // The body text is built by AgreementNoticeText.linkedText from the region and the
                // first-notice string.
                putCharSequence("content", androidx.camera.core.AgreementNoticeText.linkedText(activity, region, R.string.agreement_first_notice, null, null, true))
                putInt("positive", R.string.agreement_confirm_agree)
                putInt("negative", R.string.agreement_confirm_disagree)
                putSerializable("positive_act", agree)
                putSerializable("negative_act", disagree)
                putBoolean("cancelable", false)
            }
            dialog.show(activity.supportFragmentManager, "user_agreement")
            return dialog
        }

        @JvmStatic
        fun handleContactLink(context: AgreementActivity, url: String, intent: Uri): Boolean {
            // mailto: opens a send-to app and tel: opens the dialer with the same Uri. A failure
            // to start, such as having no app to handle it, is swallowed, and the link still
            // counts as handled (true). Any other URL returns false.
            if (url.startsWith("mailto:")) {
                try {
                    context.startActivity(Intent(Intent.ACTION_SENDTO, intent))
                } catch (e: Exception) {
                }
                return true
            } else if (url.startsWith("tel:")) {
                try {
                    context.startActivity(Intent(Intent.ACTION_DIAL, intent))
                } catch (e: Exception) {
                }
                return true
            }
            return false
        }
    }
    fun loadPrimaryUrl() {
        // Reads secondaryH5Info. This view shows that entry's URL best matching the first
        // configured locale, or else primaryFallbackUrl (aUrl).
        val primaryH5Info = secondaryH5Info
        val primaryUrl = if (primaryH5Info != null) primaryH5Info.getMostMatchUrl(resources.configuration.locales[0]) else primaryFallbackUrl

        if (primaryUrl != null) {
            // Skips reloading when the view already shows that URL, so repeated calls do not
            // restart the page.
            if (primaryUrl != primaryWebView.url) {
                primaryWebView.loadUrl(primaryUrl)
            }
            loadedMask = 1
        }
    }
    fun loadSecondaryUrl() {
        // Mirrors loadPrimaryUrl, but reads primaryH5Info, falls back to secondaryFallbackUrl
        // (pUrl) and sets loadedMask to 2.
        val secondaryH5Info = primaryH5Info
        val secondaryUrl = if (secondaryH5Info != null) secondaryH5Info.getMostMatchUrl(resources.configuration.locales[0]) else secondaryFallbackUrl

        if (secondaryUrl != null) {
            if (secondaryUrl != secondaryWebView.url) {
                secondaryWebView.loadUrl(secondaryUrl)
            }
            loadedMask = 2
        }
    }

}

/** A button of the agreement dialog (AgreementActivity.show): [listener] hears [which]. */
private class AgreementChoice(private val listener: android.content.DialogInterface.OnClickListener, private val which: Int) :
    (android.content.Context) -> Unit, java.io.Serializable {
    /**
     * Ignores the context and passes a null dialog, so the listener learns only which button was
     * pressed.
     */
    override fun invoke(context: android.content.Context) = listener.onClick(null, which)
}
