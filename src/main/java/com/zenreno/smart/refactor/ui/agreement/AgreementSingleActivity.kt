/*
 * Shows one app agreement page in a WebView. onCreate binds the views by hand and sets up the
 * WebView. It then loads the "Uri" extra directly, or, when that extra is blank, asks
 * AgreementRepository for the latest agreements for the "Region" extra and loads the URL that
 * matches "Type". When "First_Launch" is true, the CN data-center server URL is passed to the
 * repository; otherwise null is passed. Every failure shows the verification_network toast and
 * leaves the page empty. onConfigurationChanged reapplies the bar styles and tells the page about
 * dark mode, so it depends on mB having been set in onCreate.
 */
package com.zenreno.smart.refactor.ui.agreement

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.zenreno.smart.databinding.ActivityAgreementSingleBinding
import com.zenreno.sdk.network.DataCenterType
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.mostMatchUrl
import com.zenreno.smart.refactor.data.repo.userpreference.AgreementRepository
import com.zenreno.smart.refactor.extensions.setLightNavigationBar
import com.zenreno.smart.refactor.extensions.setLightStatusBar
import com.zenreno.smart.refactor.network.ApiUrlProvider
import com.zenreno.smart.refactor.ui.BaseActivity
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.NetworkUtil
import com.zenreno.smart.utils.ToastUtil
import com.zenreno.smart.widget.DayNightWebView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.region.CountryData2
import databinding.ToolbarBinding

/**
 * @Description App协议展示页面
 */
@AndroidEntryPoint
class AgreementSingleActivity(
    override val layoutResId: Int = R.layout.activity_agreement_single
) : BaseActivity() {

    /**
     * Serves as the log tag and as the value viewIdentifier returns.
     */
    val TAG: String = "AgreementSingleActivity"

    override fun viewIdentifier(): String = TAG

    override fun isTrackingEnabled(): Boolean = true

    @Inject
    lateinit var agreementRepository: AgreementRepository

    @Inject
    lateinit var dataCenterProvider: ApiUrlProvider
    /**
     * Assigned inside the binding block in onCreate, before mB, and refers to the same view as
     * mB.webView.
     */
    lateinit var mWebView: DayNightWebView
    /**
     * Set only after every required view was found; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mB: ActivityAgreementSingleBinding

    fun useImmersiveStatusBar(): Boolean = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isNightMode = AppUiUtils.isNightModeContext(this)
        // The bars get the light style only outside night mode.
        setLightStatusBar(this, !isNightMode)
        setLightNavigationBar(this, !isNightMode)
        window.setBackgroundDrawable(ColorDrawable(getColor(R.color.neutral_90)))
        // The flag is written in as a literal, for example appNoticeDarkMode(true), so the loaded
        // page must define that function; with a null callback any result is ignored.
        mB.webView.evaluateJavascript("javascript:appNoticeDarkMode($isNightMode)", null)
        mB.toolbar.navIcon.setImageResource(R.drawable.ic_back_feature)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Title")
        setToolbarNavigation(null)
        // Trimming makes a whitespace-only Uri count as empty in the check below.
        val url = intent.getStringExtra("Uri")?.trim()
        // 绑定布局中的控件，缺少任一控件时记录其 ID
        val rootView = findViewById<View>(R.id.root_layout)
        // Each step updates missingId before its lookup, so on failure it holds the ID of the
        // first view that was not found.
        var missingId = R.id.container
        val binding: ActivityAgreementSingleBinding? = run {
            val container = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, R.id.container) as FrameLayout? ?: return@run null
            missingId = R.id.content_layout
            // content_layout and progress_bar are only checked for presence; neither is passed
            // into the binding.
            if (androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, R.id.content_layout) as LinearLayout? == null) return@run null
            missingId = R.id.progress_bar
            if (androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, R.id.progress_bar) as ProgressBar? == null) return@run null
            // The root must be a LinearLayout; any other type makes this cast throw instead of
            // yielding null.
            val root = rootView as LinearLayout
            missingId = R.id.toolbar
            val toolbarView = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, R.id.toolbar) as View? ?: return@run null
            val toolbarBinding = ToolbarBinding.bind(toolbarView)
            missingId = R.id.web_view
            val webView = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, R.id.web_view) as DayNightWebView? ?: return@run null
            mWebView = webView
            ActivityAgreementSingleBinding(root, container, toolbarBinding, webView)
        }
        if (binding == null) {
            // The message contains the full resource name of missingId, so a missing web_view is
            // reported by that name.
            throw NullPointerException("Missing required view with ID: " + rootView!!.resources.getResourceName(missingId))
            return
        }
        mB = binding
        mWebView.run {
            // 设置 WebView 属性、能够执行JavaScript
            settings.useWideViewPort = true
            settings.setSupportZoom(true)
            // Pinch zoom works, but displayZoomControls set to false hides the on-screen zoom
            // buttons.
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            // Keeps page text at 100 percent.
            settings.textZoom = 100
            settings.javaScriptEnabled = true // 设置 WebView 能够执行 JavaScript 脚本
            settings.domStorageEnabled = true // 开启 DOM storage API 功能（HTML5 提供的一种标准的接口，主要将键值对存储在本地，在页面加载完毕后可以通过 JavaScript 来操作这些数据。）
            settings.allowFileAccess = true // 是否允许访问文件
            settings.databaseEnabled = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            webViewClient = AgreementWebViewClient(this@AgreementSingleActivity)
            // A non-empty Uri is loaded at once and the method returns, so Type, Region,
            // First_Launch and the network check are all skipped.
            if (!url.isNullOrEmpty()) {
                val additionalHttpHeaders = HashMap<String, String>()
                // Both load paths send the same Accept-Language header, built from
                // CountryData2.resolveLocale.
                additionalHttpHeaders["Accept-Language"] =
                    CountryData2.resolveLocale(this@AgreementSingleActivity)
                loadUrl(url, additionalHttpHeaders)
                return
            }

            // Defaults to false when the extra is absent.
            val firstLaunch = intent.getBooleanExtra("First_Launch", false)
            Logger2.i(TAG, "firstLaunch: $firstLaunch")
            val parcelableExtra: Parcelable? = intent.getParcelableExtra("Region")
            // The safe cast turns a missing or wrong-type extra into null, which the coroutine
            // rejects with a toast.
            val region: Region? = parcelableExtra as? Region
            // The default 0 matches neither type constant, so a missing Type ends in the "url is
            // null" branch.
            val type = intent.getIntExtra("Type", 0)
            // Checked once, before launching; there is no retry, and the page stays blank.
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showShortToast(this@AgreementSingleActivity, R.string.verification_network)
                return
            }
            // lifecycleScope cancels this coroutine when the activity is destroyed, so nothing
            // loads after that.
            lifecycleScope.launch {
                // 获取最新的隐私/用户协议
                if (region == null) {
                    Logger2.e(TAG, "getLatestAgreements: region is null")
                    ToastUtil.showShortToast(
                        this@AgreementSingleActivity,
                        R.string.verification_network
                    )
                    return@launch
                }
                // Only on first launch is the CN server URL passed; every other call passes null.
                val cnUrl = if (firstLaunch) {
                    dataCenterProvider.getServerUrl(DataCenterType.CN)
                } else {
                    null
                }
                val response = agreementRepository
                    .getAppAgreementLatest(region, cnUrl)
                    .getOrNull()
                if (response == null) {
                    Logger2.e(TAG, "getLatestAgreements: failed to get latest agreement")
                    ToastUtil.showShortToast(
                        this@AgreementSingleActivity,
                        R.string.verification_network
                    )
                    return@launch
                }

                // Type 2 selects privacyProtocol and 1 selects userAgreement; any other value
                // gives null.
                val latestUri = when (type) {
                    TYPE_PRIVACY_PROTOCOL -> {
                        response.privacyProtocol.mostMatchUrl(this@AgreementSingleActivity)
                    }

                    TYPE_USER_AGREEMENT -> {
                        response.userAgreement.mostMatchUrl(this@AgreementSingleActivity)
                    }

                    else -> null
                }
                if (latestUri != null) {
                    val additionalHttpHeaders = HashMap<String, String>()
                    additionalHttpHeaders["Accept-Language"] =
                        CountryData2.resolveLocale(this@AgreementSingleActivity)
                    mWebView.loadUrl(latestUri, additionalHttpHeaders)
                } else {
                    Logger2.e(TAG, "getLatestAgreements: url is null")
                    ToastUtil.showShortToast(
                        this@AgreementSingleActivity,
                        R.string.verification_network
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Callers must pass one of these two values as the Type extra for the region lookup to
         * produce a URL.
         */
        const val TYPE_PRIVACY_PROTOCOL = 2 // 隐私政策
        const val TYPE_USER_AGREEMENT = 1  // 用户协议

        /** Opens the page at [uri] directly, without the region lookup. */
        @JvmStatic
        fun start(context: Context, uri: String, title: String, type: Int, firstLaunch: Boolean) {
            // start never sets Region, so a blank uri passes the network check and then ends in
            // the "region is null" toast.
            val intent = Intent(context, AgreementSingleActivity::class.java)
            intent.putExtra("Uri", uri)
            intent.putExtra("Title", title)
            intent.putExtra("Type", type)
            intent.putExtra("First_Launch", firstLaunch)
            context.startActivity(intent)
        }
    }

    // Hilt injection, as ActivityInjectorListener (kind 7) expects it.
    @JvmField
    var injected = false

    /**
     * Created lazily, on the first call to generatedComponent.
     */
    private val activityComponentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    fun generatedComponent(): Any = activityComponentManager.generatedComponent()

    init {
        // Registered in init so the listener runs when the context becomes available, during
        // super.onCreate, before onCreate reads the injected fields.
        addOnContextAvailableListener(com.zenreno.smart.activity.ActivityInjectorListener(this, 7))
    }
}
