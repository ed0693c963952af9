/*
 * A developer test screen that wires a set of buttons to a marketing view model, shows a
 * server-fed banner next to a banner built from fixed local data, and turns the view model's jump
 * events into toasts. onCreate first finds every required child view under one root and throws if
 * any is missing. It then attaches click handlers that forward to view model methods; the web
 * button cycles through a fixed URL list using a counter held in its closure. Next it subscribes
 * to two slices of uiState (loading flag and banner bean) and starts collecting the events flow,
 * and only then calls preload and onRefreshClick, so whatever those calls produce already has
 * listeners. Hilt setup also lives here: a lazily built component manager, an injection listener
 * registered at construction, and a view model factory routed through a wrapper.
 */
package com.zenreno.smart.refactor.ui.develop

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.onClick
import com.zenreno.smart.refactor.ui.BaseActivity
import com.zenreno.smart.refactor.ui.marketing.MarketingBanner
import com.zenreno.smart.refactor.usecase.MarketingEvent
import com.zenreno.smart.utils.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.marketing.UIMarketingBean
import databinding.ToolbarBinding

/**
 * 营销验证测试页中心 Activity
 */
@AndroidEntryPoint
class MarketingCheckActivity(
    override val layoutResId: Int = R.layout.activity_marketing_check
) : BaseActivity(), dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Fixed tag returned as the screen identifier below; changing it changes the identifier
     * BaseActivity receives for this screen.
     */
    private val logTag: String = "MarketingCheckActivity"

    /**
     * Satisfies BaseActivity's requirement for a per-screen identifier by reusing the log tag, so
     * the two can never disagree.
     */
    override fun viewIdentifier(): String = logTag

    /**
     * Resolved lazily on first access through defaultViewModelProviderFactory, which this class
     * overrides further down. The first touch happens in onCreate's click wiring, after
     * super.onCreate has run and injection has taken place.
     */
    val viewModel: MarketingCheckViewModel by viewModels()

    /**
     * Returns false on every call, so anything BaseActivity gates on this flag stays off for this
     * test screen.
     */
    override fun isTrackingEnabled() = false

    /**
     * Order matters here. super.onCreate must run first (it sets the layout and triggers
     * injection), then views are looked up and wired. State observers and the event collector are
     * attached before the first preload and refresh are triggered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.marketing_check)
        setToolbarNavigation(null)
        // Every child lookup below searches only within this root view, so the buttons and banners
        // must be descendants of it in the layout.
        val root = findViewById<View>(2131297061)

        // Declared as returning Nothing, it always throws: it builds a NullPointerException that
        // names the missing view by its resource name taken from the root's resources. Because of
        // that type, each "?: return reportMissingView(...)" below type-checks without a real
        // return value, and no code after a failed lookup ever runs.
        fun reportMissingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root!!.resources.getResourceName(id))
        // Each lookup follows the same pattern. The nullable cast turns a missing view into null,
        // which sends control to the throwing helper. A view that exists but is not a TextView
        // fails the cast itself with a ClassCastException instead.
        val nativeJumpView = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.bt_jump_native) as TextView?
            ?: return reportMissingView(R.id.bt_jump_native)
        val h5JumpView = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.bt_jump_h5) as TextView?
            ?: return reportMissingView(R.id.bt_jump_h5)
        val productJumpView = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.bt_jump_product) as TextView?
            ?: return reportMissingView(R.id.bt_jump_product)
        val mallJumpView = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.bt_jump_mall) as TextView?
            ?: return reportMissingView(R.id.bt_jump_mall)
        val deepLinkJumpView = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.bt_jump_deeplink) as TextView?
            ?: return reportMissingView(R.id.bt_jump_deeplink)
        val webUrlJumpView = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.bt_jump_web) as TextView?
            ?: return reportMissingView(R.id.bt_jump_web)
        val schemeJumpView = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.bt_jump_scheme) as TextView?
            ?: return reportMissingView(R.id.bt_jump_scheme)
        val miniProgramJumpView = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.bt_jump_mini_program) as TextView?
            ?: return reportMissingView(R.id.bt_jump_mini_program)
        val pluginJumpView = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.bt_jump_plugin) as TextView?
            ?: return reportMissingView(R.id.bt_jump_plugin)
        val refreshView = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.bt_refresh) as TextView?
            ?: return reportMissingView(R.id.bt_refresh)
        // Both banners are cast to MarketingBanner. The first shows data from the view model; the
        // second only ever shows the fixed local bean set below.
        val marketingBanner = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.marketing_banner) as MarketingBanner?
            ?: return reportMissingView(R.id.marketing_banner)
        val testBanner = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.marketing_banner_test) as MarketingBanner?
            ?: return reportMissingView(R.id.marketing_banner_test)
        // The toolbar is looked up by a raw numeric id and kept as a plain View, since it is only
        // passed on to the binding call.
        val toolbarView = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, 2131297222)
            ?: return reportMissingView(2131297222)
        ToolbarBinding.bind(toolbarView)

        // Each button holds no logic of its own and forwards a single call to the view model.
        // Whatever the press leads to comes back through the events flow or uiState.
        nativeJumpView.onClick { viewModel.onJumpNativeClick() }
        pluginJumpView.onClick { viewModel.onJumpPluginClick() }
        h5JumpView.onClick { viewModel.onJumpH5Click() }
        productJumpView.onClick { viewModel.onJumpProductClick() }
        // Triggers the same path that onCreate runs once at startup, so the initial load and a
        // manual refresh behave the same way.
        refreshView.onClick { viewModel.onRefreshClick() }
        // 本地固定数据的测试横幅
        testBanner.setData(
            UIMarketingBean(1L, "", "BANNER", "0", "0", 0, "", emptyList(), 0, 0, "", "", "本地测试", "CN_MALL", "", null)
        )
        // A tap on a server banner item hands that item to the view model, which decides where to
        // jump. The local test banner gets no listener, so its taps reach no view model method.
        marketingBanner.listener = { viewModel.onBannerJump(it) }
        marketingBanner.device = null
        // The remaining jump buttons are wired the same way; the order of wiring has no effect
        // because each handler only runs on a later click.
        mallJumpView.onClick { viewModel.onJumpMallClick() }
        miniProgramJumpView.onClick { viewModel.onJumpMiniProgramClick() }
        schemeJumpView.onClick { viewModel.onJumpSchemeClick() }
        deepLinkJumpView.onClick { viewModel.onJumpDeepLinkClick() }

        // A fixed list of test links, some of which appear more than once. The cycling counter
        // below walks every entry in order, duplicates included, so a repeated link comes up again
        // during the same pass.
        val testUrls = arrayListOf(
            "https://mall.vendor.example/h5/#/pages/product/product?id=197",
            "https://mp.weixin.qq.com/s/1Z2ekQ5nCSLXRxjWxcdPgQ",
            "https://files.vendor.example/product-center/video/v6531f22ce36ff.mp4",
            "https://files.vendor.example/product-center/video/v652f8b6251abc.mp4",
            "https://files.vendor.example/product-center/video/v650414a088ccf.mp4",
            "https://files.vendor.example/product-center/video/v650416125e5dc.mp4",
            "https://files.vendor.example/video/vendor-u10/U10%E5%B0%86%E5%A6%82%E4%BD%95%E5%B7%A5%E4%BD%9C.m4v",
            "https://files.vendor.example/video/vendor-u10/U10%E6%97%A5%E5%B8%B8%E7%BB%B4%E6%8A%A4.m4v",
            "https://files.vendor.example/video/vendor-u10/U10%E7%A6%81%E6%AD%A2%E4%BA%8B%E9%A1%B9.m4v",
            "https://market.m.taobao.com/app/tb-source-app/shopact/pages/index?wh_weex=true&pathInfo=shop/activity&userId=1000000001&shopId=100000002&pageId=277411019&alisite=true&spm=a2141.7631564.1999060322.hot_area24",
            "https://market.m.taobao.com/app/tb-source-app/shopact/pages/index?wh_weex=true&pathInfo=shop/activity&userId=1000000001&shopId=100000002&pageId=187800605&alisite=true&spm=a2141.7631564.1999060322.hot_area18",
            "https://market.m.taobao.com/app/tb-source-app/shopact/pages/index?wh_weex=true&pathInfo=shop/activity&userId=1000000001&shopId=100000002&pageId=341834320&alisite=true&spm=a2141.7631564.1999060322.hot_area8",
            "https://market.m.taobao.com/app/tb-source-app/shopact/pages/index?wh_weex=true&pathInfo=shop/activity&userId=1000000001&shopId=100000002&pageId=280064644&alisite=true&spm=pc_detail.27183998.202206.6.7b047dd6bpdn9q",
            "https://m.tb.cn/h.5S1VWrC?tk=QDh2W1lHz53",
            "https://files.vendor.example/uploadImages/guide/20230407/static/%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8g20.mp4",
            "https://files.vendor.example/uploadImages/guide/20230407/static/%E5%A6%82%E4%BD%95%E8%BF%9E%E6%8E%A5wifi.mp4",
            "https://files.vendor.example/video/vendor-u10/U10%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8.m4v",
            "https://files.vendor.example/video/vendor-u10/U10%E5%B0%86%E5%A6%82%E4%BD%95%E5%B7%A5%E4%BD%9C.m4v",
            "https://files.vendor.example/video/vendor-u10/U10%E6%97%A5%E5%B8%B8%E7%BB%B4%E6%8A%A4.m4v",
            "https://files.vendor.example/video/vendor-u10/U10%E7%A6%81%E6%AD%A2%E4%BA%8B%E9%A1%B9.m4v",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/%E5%A6%82%E4%BD%95%E4%BD%BF%E7%94%A8A10%E7%B3%BB%E5%88%97.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/%E6%97%A5%E5%B8%B8%E7%BB%B4%E6%8A%A4A10%E7%B3%BB%E5%88%97.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/A10%E7%B3%BB%E5%88%97App%E7%9A%84%E4%BD%BF%E7%94%A8.mp4",
            "https://files.vendor.example/uploadImages/guide/20230614/videos/1.%E5%BF%AB%E9%80%9F%E7%BB%84%E8%A3%85%20A10%20Ultra.mp4",
            "https://files.vendor.example/uploadImages/guide/20230614/videos/2.%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8%E6%B4%97%E5%9C%B0%E6%9C%BAA10%20Ultra%E7%89%88.mp4",
            "https://files.vendor.example/uploadImages/guide/20230614/videos/3.%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8%E5%90%B8%E5%B0%98%E5%99%A8A10%20Ultra%E7%89%88.mp4",
            "https://files.vendor.example/uploadImages/guide/20230614/videos/4.%E5%A6%82%E4%BD%95%E6%B8%85%E7%90%86%20A10%20Ultra.mp4",
            "https://files.vendor.example/uploadImages/guide/20230614/videos/5.%E5%A6%82%E4%BD%95%E8%BF%9E%E6%8E%A5%20WIFIA10%20Ultra%E7%89%88.mp4",
            "https://files.vendor.example/video/vendor-h6/h6.mp4",
            "https://files.vendor.example/video/vendor-h7/H7%E4%BD%BF%E7%94%A8%E6%8C%87%E5%8D%97-%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8.mp4",
            "https://files.vendor.example/video/vendor-h7/H7%E4%BD%BF%E7%94%A8%E6%8C%87%E5%8D%97-%E6%8C%82%E5%A2%99%E5%85%85%E7%94%B5%E6%9E%B6%E7%9A%84%E5%AE%89%E8%A3%85.mp4",
            "https://files.vendor.example/video/vendor-h7/H7%E4%BD%BF%E7%94%A8%E6%8C%87%E5%8D%97-%E8%90%BD%E5%9C%B0%E5%85%85%E7%94%B5%E6%9E%B6%E7%9A%84%E5%AE%89%E8%A3%85.mp4",
            "https://files.vendor.example/video/vendor-h7/H7%E4%BD%BF%E7%94%A8%E6%8C%87%E5%8D%97-%E6%8C%89%E9%92%AE%E5%8F%8A%E5%B1%8F%E5%B9%95%E6%98%BE%E7%A4%BA.mp4",
            "https://files.vendor.example/video/vendor-h7/H7%E4%BD%BF%E7%94%A8%E6%8C%87%E5%8D%97-%E5%B0%98%E6%A1%B6%E7%9A%84%E6%B8%85%E7%90%86.mp4",
            "https://files.vendor.example/video/vendor-h7/H7%E4%BD%BF%E7%94%A8%E6%8C%87%E5%8D%97-%E5%BA%8A%E5%88%B7%E7%9A%84%E6%B8%85%E7%90%86.mp4",
            "https://files.vendor.example/video/vendor-h7/H7%E4%BD%BF%E7%94%A8%E6%8C%87%E5%8D%97-%E5%90%8E%E7%BD%AE%E6%BB%A4%E7%BD%91%E7%9A%84%E6%B8%85%E6%B4%97.mp4",
            "https://files.vendor.example/video/vendor-h7/H7%E4%BD%BF%E7%94%A8%E6%8C%87%E5%8D%97-%E6%97%A5%E5%B8%B8%E7%BB%B4%E6%8A%A4%E4%B8%8E%E4%BF%9D%E5%85%BB.mp4",
            "https://files.vendor.example/uploadImages/guide/20230407/static/%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8g20.mp4",
            "https://files.vendor.example/uploadImages/guide/20230407/static/%E5%A6%82%E4%BD%95%E8%BF%9E%E6%8E%A5wifi.mp4",
            "https://files.vendor.example/uploadImages/guide/20230407/static/%E6%97%A5%E5%B8%B8%E6%B8%85%E7%90%86g20%E5%9F%BA%E5%BA%A7.mp4",
            "https://files.vendor.example/uploadImages/guide/20230407/static/%E5%A6%82%E4%BD%95%E6%B8%85%E7%90%86%E8%BE%B9%E5%88%B7%E4%B8%BB%E5%88%B7.mp4",
            "https://files.vendor.example/uploadImages/guide/20230407/static/%E7%A6%81%E6%AD%A2%E4%BA%8B%E9%A1%B9.mp4",
            "https://files.vendor.example/product-center/video/v650bf3e1cdf6e.mp4",
            "https://files.vendor.example/uploadImages/guide/20230407/static/%E5%A6%82%E4%BD%95%E8%BF%9E%E6%8E%A5wifi.mp4",
            "https://files.vendor.example/product-center/video/v6504130aaa1d3.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/2_%E9%80%9A%E7%94%A8_%E5%A6%82%E4%BD%95%E6%B8%85%E7%90%86%E4%B8%BB%E5%88%B7%E5%92%8C%E8%BE%B9%E5%88%B7.mp4",
            "https://files.vendor.example/uploadImages/guide/20230407/static/%E7%A6%81%E6%AD%A2%E4%BA%8B%E9%A1%B9.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/9_%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8G10S%E7%B3%BB%E5%88%97-0201.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/12_%E5%A6%82%E4%BD%95%E4%BD%BF%E7%94%A8%E8%87%AA%E6%B8%85%E6%B4%81%E9%9B%86%E5%B0%98%E5%85%85%E7%94%B5%E5%BA%A7-0201.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/14_%E5%A6%82%E4%BD%95%E6%B8%85%E6%B4%81%E8%87%AA%E6%B8%85%E6%B4%81%E9%9B%86%E5%B0%98%E5%85%85%E7%94%B5%E5%BA%A7-0208.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/1_%E9%80%9A%E7%94%A8_%E5%A6%82%E4%BD%95%E6%B8%85%E7%90%86%E5%B0%98%E7%9B%92.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/2_%E9%80%9A%E7%94%A8_%E5%A6%82%E4%BD%95%E6%B8%85%E7%90%86%E4%B8%BB%E5%88%B7%E5%92%8C%E8%BE%B9%E5%88%B7.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/5_app_%E5%A6%82%E4%BD%95%E8%BF%9E%E6%8E%A5wifi.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/3_%E9%80%9A%E7%94%A8_%E7%A6%81%E6%AD%A2%E4%BA%8B%E9%A1%B9.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/4_app_%E5%A6%82%E4%BD%95%E8%AE%BE%E7%BD%AE%E6%89%AB%E6%8B%96%E5%9C%B0%E5%9B%BE.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/7_app_%E5%A6%82%E4%BD%95%E5%AE%9A%E5%88%B6%E5%8C%BA%E5%9F%9F%E6%B8%85%E6%89%AB.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/6_app_%E5%A6%82%E4%BD%95%E5%BC%80%E5%90%AF%E5%AE%9E%E6%97%B6%E8%A7%86%E9%A2%91.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8G10Plus.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/G10%E7%B3%BB%E5%88%97%E5%B0%86%E5%A6%82%E4%BD%95%E5%B7%A5%E4%BD%9C.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/G10%E7%B3%BB%E5%88%97%E6%97%A5%E5%B8%B8%E6%B8%85%E6%B4%81.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/G10%E7%B3%BB%E5%88%97%E6%B7%B1%E5%BA%A6%E6%B8%85%E6%B4%81.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/G10%E7%B3%BB%E5%88%97%E7%A6%81%E6%AD%A2%E4%BA%8B%E9%A1%B9.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/%E5%BF%AB%E9%80%9F%E4%BD%BF%E7%94%A8T8_plus.mov",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/1_%E9%80%9A%E7%94%A8_%E5%A6%82%E4%BD%95%E6%B8%85%E7%90%86%E5%B0%98%E7%9B%92.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/2_%E9%80%9A%E7%94%A8_%E5%A6%82%E4%BD%95%E6%B8%85%E7%90%86%E4%B8%BB%E5%88%B7%E5%92%8C%E8%BE%B9%E5%88%B7.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/3_%E9%80%9A%E7%94%A8_%E7%A6%81%E6%AD%A2%E4%BA%8B%E9%A1%B9.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/5_app_%E5%A6%82%E4%BD%95%E8%BF%9E%E6%8E%A5wifi.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/4_app_%E5%A6%82%E4%BD%95%E8%AE%BE%E7%BD%AE%E6%89%AB%E6%8B%96%E5%9C%B0%E5%9B%BE.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/7_app_%E5%A6%82%E4%BD%95%E5%AE%9A%E5%88%B6%E5%8C%BA%E5%9F%9F%E6%B8%85%E6%89%AB.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/11_%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8T8.mov",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/1_%E9%80%9A%E7%94%A8_%E5%A6%82%E4%BD%95%E6%B8%85%E7%90%86%E5%B0%98%E7%9B%92.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/2_%E9%80%9A%E7%94%A8_%E5%A6%82%E4%BD%95%E6%B8%85%E7%90%86%E4%B8%BB%E5%88%B7%E5%92%8C%E8%BE%B9%E5%88%B7.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/3_%E9%80%9A%E7%94%A8_%E7%A6%81%E6%AD%A2%E4%BA%8B%E9%A1%B9.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/5_app_%E5%A6%82%E4%BD%95%E8%BF%9E%E6%8E%A5wifi.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/4_app_%E5%A6%82%E4%BD%95%E8%AE%BE%E7%BD%AE%E6%89%AB%E6%8B%96%E5%9C%B0%E5%9B%BE.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/7_app_%E5%A6%82%E4%BD%95%E5%AE%9A%E5%88%B6%E5%8C%BA%E5%9F%9F%E6%B8%85%E6%89%AB.mp4",
            "https://files.vendor.example/video/vendor-t7s-plus/%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8.mp4",
            "https://files.vendor.example/video/vendor-t7s-plus/%E6%9C%BA%E5%99%A8%E4%BA%BA%E5%B0%86%E5%A6%82%E4%BD%95%E5%B7%A5%E4%BD%9C.mp4",
            "https://files.vendor.example/video/vendor-t7s-plus/%E5%A6%82%E4%BD%95%E4%BD%BF%E7%94%A8%E6%8B%96%E5%9C%B0%E6%A8%A1%E7%BB%84.mp4",
            "https://files.vendor.example/video/vendor-t7s-plus/%E6%B8%85%E7%90%86%E5%B0%98%E7%9B%92%E6%BB%A4%E7%BD%91.mp4",
            "https://files.vendor.example/video/vendor-t7s-plus/%E5%AD%A6%E4%B9%A0%E6%97%A5%E5%B8%B8%E7%BB%B4%E6%8A%A4.mp4",
            "https://files.vendor.example/video/vendor-t7s/%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8.mp4",
            "https://files.vendor.example/video/vendor-t7s/%E6%9C%BA%E5%99%A8%E4%BA%BA%E5%B0%86%E5%A6%82%E4%BD%95%E5%B7%A5%E4%BD%9C.mp4",
            "https://files.vendor.example/video/vendor-t7s/%E5%A6%82%E4%BD%95%E4%BD%BF%E7%94%A8%E6%8B%96%E5%9C%B0%E6%A8%A1%E7%BB%84.mp4",
            "https://files.vendor.example/video/vendor-t7s/%E6%B8%85%E7%90%86%E5%B0%98%E7%9B%92%E6%BB%A4%E7%BD%91.mp4",
            "https://files.vendor.example/video/vendor-t7s/%E5%AD%A6%E4%B9%A0%E6%97%A5%E5%B8%B8%E7%BB%B4%E6%8A%A4.mp4",
            "https://files.vendor.example/video/vendor-t7-pro/%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8.mp4",
            "https://files.vendor.example/video/vendor-t7-pro/%E6%9C%BA%E5%99%A8%E4%BA%BA%E5%B0%86%E5%A6%82%E4%BD%95%E5%B7%A5%E4%BD%9C.mp4",
            "https://files.vendor.example/video/vendor-t7-pro/%E5%A6%82%E4%BD%95%E4%BD%BF%E7%94%A8%E6%8B%96%E5%9C%B0%E6%A8%A1%E7%BB%84.mp4",
            "https://files.vendor.example/video/vendor-t7-pro/%E6%B8%85%E7%90%86%E5%B0%98%E7%9B%92%E6%BB%A4%E7%BD%91.mp4",
            "https://files.vendor.example/video/vendor-t7-pro/%E5%AD%A6%E4%B9%A0%E6%97%A5%E5%B8%B8%E7%BB%B4%E6%8A%A4.mp4",
            "https://files.vendor.example/video/vendor-t7/%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8.mp4",
            "https://files.vendor.example/video/vendor-t7/%E6%9C%BA%E5%99%A8%E4%BA%BA%E5%A6%82%E4%BD%95%E5%B7%A5%E4%BD%9C.mp4",
            "https://files.vendor.example/video/vendor-t7/%E5%A6%82%E4%BD%95%E4%BD%BF%E7%94%A8%E6%8B%96%E5%9C%B0%E6%A8%A1%E7%BB%84.mp4",
            "https://files.vendor.example/video/vendor-t7/%E5%AD%A6%E4%B9%A0%E6%97%A5%E5%B8%B8%E7%BB%B4%E6%8A%A4.mp4",
            "https://files.vendor.example/video/Ruby/useage/1-%E5%85%A8%E7%89%87-%E7%AE%80%E4%BD%93%E4%B8%AD%E6%96%87.mp4",
            "https://files.vendor.example/video/Ruby/useage/2-%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8.mp4",
            "https://files.vendor.example/video/Ruby/useage/3-%E5%A6%82%E4%BD%95%E5%B7%A5%E4%BD%9C.mp4",
            "https://files.vendor.example/video/Ruby/useage/4-%E5%A6%82%E4%BD%95%E4%BD%BF%E7%94%A8%E6%8B%96%E5%9C%B0%E6%A8%A1%E7%BB%84.mp4",
            "https://files.vendor.example/video/Ruby/useage/5-%E6%B8%85%E7%90%86%E5%B0%98%E7%9B%92%E5%8F%8A%E6%BB%A4%E7%BD%91.mp4",
            "https://files.vendor.example/video/Ruby/useage/6-%E8%99%9A%E6%8B%9F%E5%A2%99%E6%98%AF%E4%BB%80%E4%B9%88.mp4",
            "https://files.vendor.example/video/Ruby/useage/7-%E6%97%A5%E5%B8%B8%E7%BB%B4%E6%8A%A4.mp4",
            "https://files.vendor.example/video/vendor-t6/%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8.mp4",
            "https://files.vendor.example/video/vendor-t6/%E6%9C%BA%E5%99%A8%E4%BA%BA%E5%A6%82%E4%BD%95%E5%B7%A5%E4%BD%9C.mp4",
            "https://files.vendor.example/video/vendor-t6/%E5%A6%82%E4%BD%95%E4%BD%BF%E7%94%A8%E6%8B%96%E5%9C%B0%E6%A8%A1%E7%BB%84.mp4",
            "https://files.vendor.example/video/vendor-t6/%E6%B8%85%E7%90%86%E5%B0%98%E7%9B%92%E5%8F%8A%E6%BB%A4%E7%BD%91.mp4",
            "https://files.vendor.example/video/vendor-t6/%E8%99%9A%E6%8B%9F%E5%A2%99%E6%98%AF%E4%BB%80%E4%B9%88.mp4",
            "https://files.vendor.example/video/vendor-t6/%E5%AD%A6%E4%B9%A0%E6%97%A5%E5%B8%B8%E7%BB%B4%E6%8A%A4.mp4",
            "https://files.vendor.example/video/vendor-t6/%E9%93%BE%E6%8E%A5APP.mp4",
            "https://files.vendor.example/video/vendor-t6/%E5%A4%A9%E7%8C%AB%E7%B2%BE%E7%81%B5%E9%93%BE%E6%8E%A5.mp4",
            "https://files.vendor.example/video/vendor-p5/%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8.mp4",
            "https://files.vendor.example/video/vendor-p5/%E6%9C%BA%E5%99%A8%E4%BA%BA%E5%B0%86%E5%A6%82%E4%BD%95%E5%B7%A5%E4%BD%9C.mp4",
            "https://files.vendor.example/video/vendor-p5/%E5%A6%82%E4%BD%95%E4%BD%BF%E7%94%A8%E6%8B%96%E5%9C%B0%E6%A8%A1%E7%BB%84.mp4",
            "https://files.vendor.example/video/vendor-p5/%E6%B8%85%E7%90%86%E5%B0%98%E7%9B%92%E5%8F%8A%E6%BB%A4%E7%BD%91.mp4",
            "https://files.vendor.example/video/vendor-p5/%E8%99%9A%E6%8B%9F%E5%A2%99%E6%98%AF%E4%BB%80%E4%B9%88.mp4",
            "https://files.vendor.example/video/vendor-p5/%E5%AD%A6%E4%B9%A0%E6%97%A5%E5%B8%B8%E7%BB%B4%E6%8A%A4.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/13_%E5%A6%82%E4%BD%95%E4%BD%BF%E7%94%A8%E6%99%BA%E8%83%BD%E9%9B%86%E5%B0%98%E5%85%85%E7%94%B5%E5%BA%A7.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/15_%E5%A6%82%E4%BD%95%E6%B8%85%E6%B4%81%E6%99%BA%E8%83%BD%E9%9B%86%E5%B0%98%E5%85%85%E7%94%B5%E5%BA%A7.mp4",
            "https://files.vendor.example/video/auto-empty-dock/t7s/%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8.mp4",
            "https://files.vendor.example/video/auto-empty-dock/t7s/%E8%87%AA%E5%8A%A8%E9%9B%86%E5%B0%98%E5%85%85%E7%94%B5%E5%BA%A7%E5%B0%86%E5%A6%82%E4%BD%95%E5%B7%A5%E4%BD%9C.mp4",
            "https://files.vendor.example/video/auto-empty-dock/t7s/%E8%87%AA%E5%8A%A8%E9%9B%86%E5%B0%98%E5%85%85%E7%94%B5%E5%BA%A7%E6%97%A5%E5%B8%B8%E7%BB%B4%E6%8A%A4.mp4",
            "https://files.vendor.example/video/auto-empty-dock/t7s/%E8%87%AA%E5%8A%A8%E9%9B%86%E5%B0%98%E5%85%85%E7%94%B5%E5%BA%A7%E5%B0%98%E8%A2%8B%E4%BD%BF%E7%94%A8.mp4",
            "https://files.vendor.example/video/auto-empty-dock/t7s/%E8%87%AA%E5%8A%A8%E9%9B%86%E5%B0%98%E5%85%85%E7%94%B5%E5%BA%A7%E7%A6%81%E6%AD%A2%E4%BA%8B%E9%A1%B9.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/%E5%BF%AB%E9%80%9F%E5%BC%80%E5%A7%8B%E4%BD%BF%E7%94%A8%E7%83%98%E5%B9%B2%E5%A5%97%E4%BB%B6-%E9%AB%98%E6%B8%85%E6%9C%80%E7%BB%88%E7%89%88.mp4",
            "https://files.vendor.example/uploadImages/guide/20220408/videos/%E5%A6%82%E4%BD%95%E6%B8%85%E7%90%86%E7%83%98%E5%B9%B2%E5%A5%97%E4%BB%B6-%E9%AB%98%E6%B8%85%E6%9C%80%E7%BB%88%E7%89%88.mov",
            "https://files.vendor.example/video/vendor-t7/%E6%B8%85%E7%90%86%E5%B0%98%E7%9B%92%E5%8F%8A%E6%BB%A4%E7%BD%91.mp4"
        )
        // 每次点击依次跳转列表中的下一个链接
        var urlIndex = 0
        // The index is post-incremented and then reduced modulo the list size, so presses read
        // entries 0, 1, 2 and so on. The press after the last entry reads size % size = 0 and
        // starts over. Example with a list of 3: presses read indexes 0, 1, 2, 0, 1. The counter
        // lives in this closure, so it restarts at 0 whenever onCreate runs again.
        webUrlJumpView.onClick {
            viewModel.onJumpWebClick(testUrls[urlIndex++ % testUrls.size])
        }

        // observe takes the state flow plus a property selector and calls the block with that
        // slice of the state. A true value shows the loading indicator and a false value hides it,
        // so the indicator follows the view model's flag.
        observe(viewModel.uiState, MarketingCheckUiState::isLoading) { loading ->
            if (loading) showLoading() else hideLoading()
        }
        // Whatever banner bean the state currently holds is pushed into the server banner. The
        // test banner is never touched by state updates.
        observe(viewModel.uiState, MarketingCheckUiState::marketingBanner) { bean ->
            marketingBanner.setData(bean)
        }
        // Each emitted event is passed to handleEvent on the main thread. lifecycleScope cancels
        // the collection when the activity is destroyed, so events stop arriving after that.
        // Collection is started here, before the calls below, so events caused by preload or
        // refresh already have a subscriber.
        viewModel.events.onEach(::handleEvent).launchIn(lifecycleScope)
        // Called before the first refresh, so whatever preload prepares is requested ahead of the
        // banner load.
        viewModel.preload()
        // Performs the first banner load with the same call the refresh button makes, right after
        // the collectors above are attached.
        viewModel.onRefreshClick()
    }

    /**
     * Takes Any and matches only three MarketingEvent kinds. Every other event, including other
     * MarketingEvent subtypes, matches no branch and is dropped without effect. Each matched
     * branch only shows a toast, so no navigation actually happens from this screen.
     */
    private fun handleEvent(event: Any) {
        when (event) {
            is MarketingEvent.JumpNative -> {
                // The event's payload is serialized with StoreUtils.toJson and shown in full, so
                // the toast displays exactly what a native jump would have received.
                ToastUtil.show(this, "跳转原生 " + StoreUtils.toJson(event.payload, null, null))
            }
            is MarketingEvent.JumpPlugin -> {
                // The product may be null. With a null product the string template prints "null"
                // for both id and model instead of throwing.
                val product = event.product
                ToastUtil.show(this, "跳插件 ${event.pluginId} ${product?.id} ${product?.model}")
            }
            is MarketingEvent.JumpH5 -> {
                // Shows the H5 target url and mall id as they are, with no validation; either
                // value may render as "null" if the event carries none.
                ToastUtil.show(this, "跳H5 ${event.url} ${event.mallId}")
            }
        }
    }

    // Hilt injection, as ActivityInjectorListener (kind 11) expects it.
    @JvmField
    var injected = false

    /**
     * Created lazily, on the first call to generatedComponent or componentManager, rather than
     * during construction when the activity is not yet attached to a context.
     */
    private val activityComponentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    /**
     * Required by GeneratedComponentManagerHolder; delegates to the shared lazy manager, so every
     * caller gets the component from the same manager instance.
     */
    override fun generatedComponent(): Any = activityComponentManager.generatedComponent()

    /**
     * Returns that same lazy manager, keeping componentManager and generatedComponent consistent
     * with each other.
     */
    override fun componentManager() = activityComponentManager

    // The view model comes from Hilt's factory, as Hilt's generated base would make it.
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = app.logging.Logger2.createViewModelFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Registered at construction so it is already in place when ComponentActivity dispatches
     * context availability during onCreate. Injection therefore finishes before onCreate's own
     * code first touches the view model.
     */
    init {
        addOnContextAvailableListener(com.zenreno.smart.activity.ActivityInjectorListener(this, 11))
    }
}
