/*
 * Hosts a mall page that shows one tab per session from the view model's state and loads the
 * selected session's page into a reused web view, or shows an agreement panel when the state asks
 * for one. onViewCreated wires the toolbar, retry button, state observer and event flow, then
 * sends Load. Each state passes through render, which sets the error and empty views, rebuilds
 * tabs only when session ids change, styles them and attaches the selected session's web view. The
 * sessionOpen and statusBarVisible flags are shared by setSessionState, updateConstraints,
 * updateBottomBar and applyStatusBarHeight to decide which bars, shadow and host bottom bar are
 * shown.
 */
package com.zenreno.smart.refactor.ui.discover

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.zenreno.smart.R
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.container.web.MallJsInterface
import com.zenreno.smart.container.web.SmartWebView
import com.zenreno.smart.container.web.StatusBarController
import com.zenreno.smart.refactor.data.models.mostMatchUrl
import com.zenreno.smart.refactor.extensions.getStatusBarHeight
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.utils.AppUiUtils.isNightModeResources as isDarkMode
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.region.CountryData2
import app.ui.binding.PageLayoutBinding
import pool.WebViewPool

/**
 * Implements StatusBarController, whose two callbacks update statusBarVisible and the shadow view
 * above the content.
 */
@AndroidEntryPoint
class DiscoverMallFragment : DiscoverMallFragmentBase(), StatusBarController {

    /**
     * Kept so that render can show the panel again on each state that still needs an agreement;
     * hideAgreement clears it.
     */
    private var pendingAgreement: ShowAgreementDialogEvent? = null

    @Inject
    @JvmField
    var coroutineContext: kotlin.coroutines.Continuation<org.json.JSONObject>? = null

    /**
     * Set by setStatusBarVisible to the negation of its argument; together with sessionOpen it
     * decides whether the action bar and shadow are shown.
     */
    private var statusBarVisible = false
    /**
     * True only while setSessionState was last called with visible = true; it picks which view the
     * tab row and web view are constrained below.
     */
    private var sessionOpen = false

    val viewModel: DiscoverMallViewModel by viewModels()
    /**
     * Built on first access, which is onCreateView; as a lazy val the same binding and root are
     * returned if the fragment's view is created again.
     */
    val binding by lazy { DiscoverMallViewFactory(this, 0).invoke() as PageLayoutBinding }
    @JvmField
    val webViewCache = WebViewPool()
    /**
     * Created without synchronization, so it must only be read from the main thread.
     */
    val webHolder by lazy(LazyThreadSafetyMode.NONE) { DiscoverMallViewFactory(this, 1).invoke() as DiscoverMallWebHolder }

    /**
     * Session ids from the last render joined with ";", compared so tabs are rebuilt only when the
     * id list or its order changes.
     */
    private var lastSessionKeys = ""

    // The page's views are set up in onViewCreated.
    override fun initViews() = Unit

    // Views of this page's layout that the binding does not hold.
    private val PageLayoutBinding.stateLayout: View get() = root.findViewById(R.id.stateLayout)
    private val PageLayoutBinding.emptyView: View get() = root.findViewById(R.id.emptyView)
    private val PageLayoutBinding.retryButton: View get() = root.findViewById(R.id.retryButton)
    private val PageLayoutBinding.errorText: TextView get() = root.findViewById(R.id.errorText)
    /**
     * Each access runs findViewById on the root, so every read searches the view tree again.
     */
    private val PageLayoutBinding.contentLayout: androidx.constraintlayout.widget.ConstraintLayout get() = root.findViewById(R.id.contentLayout)

    /**
     * Registered while the fragment is constructed, as the result API requires; each result is
     * handed to a new DiscoverMallCallbacks.
     */
    val webResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        DiscoverMallCallbacks(this).onActivityResult(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val root = binding.root
        // Falls back to the actionBar view when the layout has no toolbar view.
        if (toolbar == null) toolbar = root.findViewById(R.id.toolbar)
        if (toolbar == null) toolbar = binding.root.findViewById(R.id.actionBar)

        // The toolbar shows no back action; the icon view instead closes the open session through
        // setSessionState.
        toolbar?.navigationIcon = null
        toolbar?.setNavigationOnClickListener(null)
        binding.root.findViewById<View>(R.id.icon).run {
            visibility = View.VISIBLE
            setClickAction { setSessionState("", "", false) }
        }
        // Applies constraints and bar visibility for the initial closed session before the first
        // state arrives.
        updateConstraints()
        updateBottomBar()
        binding.retryButton.setClickAction { viewModel.onEvent(Load) }

        // Events are collected only while the view is at least STARTED; collection stops below
        // that and restarts when it returns.
        viewModel.lastState.observe(viewLifecycleOwner, ::render)
        viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::handleEvent)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Sent after both observers are attached, so the state and events it produces reach them.
        viewModel.onEvent(Load)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When shown again, a refresh is requested only if the last state is still loading.
        if (!hidden) refreshIfNeeded()
    }

    override fun viewName() = "DiscoverMallFragment"

    /**
     * Routes file chooser results to the chrome client that render stored last; nothing happens
     * before a page has been rendered.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 文件选择结果回调
        webHolder.webShell?.handleFileChooserResult(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        // 商城 Web 有返回键栈，因此需要处理
        if ((webHolder.webView?.canGoBack() == true)) {
            webHolder.webView?.goBack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        // 重置数据
        setSessionState("", "", false)
        webHolder.release()
        super.onDestroyView()
    }


    // region Ui Render

    private fun render(state: DiscoverMallViewModel.UiState) {
        val loaded = state.loaded
        val needAgreement = state.needAgreement
        val selectedIndex = state.selectedIndex
        val boothOpen = state.boothOpen
        val sessions = state.sessions
        // In agreement mode every state and error view is hidden, only the tab strip may remain,
        // and the pending panel is shown again.
        if (needAgreement) {
            binding.stateLayout.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            binding.retryButton.visibility = View.GONE
            binding.errorText.visibility = View.GONE
            // The strip needs at least one session and a closed booth, the separator at least two;
            // one session gives a visible strip without separator.
            binding.tabScroll.visibility =
                if (sessions.isNotEmpty() && !boothOpen) View.VISIBLE else View.GONE
            binding.separator.visibility =
                if (sessions.size > 1 && !boothOpen) View.VISIBLE else View.GONE
            pendingAgreement?.let { showAgreement(it) }
        } else {
            val networkError = state.isNetworkError()
            val serviceError = state.isServiceError()
            val failed = networkError || serviceError
            // The state layout shows for a loaded empty list or any error; && binds tighter than
            // ||, so loaded=false with an error still shows it.
            binding.stateLayout.visibility =
                if (loaded && sessions.isEmpty() || state.hasError() || failed) View.VISIBLE else View.GONE
            binding.emptyView.visibility =
                if (loaded && sessions.isEmpty()) View.VISIBLE else View.GONE
            binding.retryButton.visibility =
                if (!failed && !state.hasError()) View.GONE else View.VISIBLE
            binding.errorText.visibility =
                if (!state.hasError() && !failed) View.GONE else View.VISIBLE
            // A service error takes priority over a network error when choosing the message.
            when {
                serviceError -> binding.errorText.setText(R.string.page_mall_service_unavailable)
                networkError -> binding.errorText.setText(R.string.page_mall_load_failed)
                else -> binding.errorText.setText(R.string.page_mall_load_failed)
            }
            binding.tabScroll.visibility =
                if (sessions.isNotEmpty() && !boothOpen) View.VISIBLE else View.GONE
            binding.separator.visibility =
                if (sessions.size > 1 && !boothOpen) View.VISIBLE else View.GONE
        }
        // Any state without needAgreement hides the panel and drops the pending event.
        if (!needAgreement) {
            hideAgreement()
        }

        // Tab 内容变化时才重新创建
        val sessionKeys = sessions.joinToString(";") { it.id }
        // Sessions a,b give "a;b"; reordering them to b,a gives "b;a", so all tabs are rebuilt in
        // the new order and each click sends its new index.
        if (sessionKeys != lastSessionKeys) {
            lastSessionKeys = sessionKeys
            binding.actionRow.removeAllViews()
            sessions.forEachIndexed { index, session ->
                val actionRow = binding.actionRow
                val tab = layoutInflater.inflate(R.layout.item_mall_tab, binding.actionRow, false)
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // 24dp end margin converted to pixels, for example 48 at density 2.0; toInt
                // truncates fractions.
                params.marginEnd =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
                tab.layoutParams = params
                tab.requireViewById<TextView>(R.id.name).text = getTypeLabel(session.type)
                tab.setOnClickListener { viewModel.onEvent(SelectTab(index)) }
                actionRow.addView(tab)
            }
        }

        // The indicator shows only with two or more tabs and stays INVISIBLE, keeping its space,
        // otherwise; an out-of-range selectedIndex styles no tab as selected.
        val showIndicator = binding.actionRow.childCount > 1
        for (i in 0 until binding.actionRow.childCount) {
            // 遍历 Tab 处理对应样式
            val child = binding.actionRow.getChildAt(i)
            val name = child.findViewById<TextView>(R.id.name)
            val indicator = child.findViewById<View>(R.id.indicator)
            val selected = i == selectedIndex
            name.setTextAppearance(if (selected) R.style.Zenreno_TextView_Medium1_Accent else R.style.Zenreno_TextView_Regular1)
            indicator.visibility = if (showIndicator && selected) View.VISIBLE else View.INVISIBLE
        }

        // Web content is shown only without network or service error and without a pending
        // agreement.
        if (!state.isNetworkError() && !state.isServiceError() && !needAgreement) {
            val session = sessions.getOrNull(selectedIndex)
            // An index outside the list, such as 0 with no sessions, closes the session and
            // releases the web view without sending TabShown.
            if (session == null) {
                setSessionState("", "", false)
                webHolder.release()
                return
            }
            setSessionState(state.pageTitle, getTypeLabel(session.type), boothOpen)

            // 每个会话复用各自的 WebView，地址未变化时不重新加载
            val holder = webHolder
            val fragment = holder.host
            val navigationListener = holder.listener
            val container = holder.contentContainer
            // For id "7" and type "mower" the key is "7|MOWER"; each key keeps its own web view
            // and last loaded URL in the pool.
            val key = "${session.id}|${session.type.uppercase(Locale.ROOT)}"
            val url = com.th3rdwave.safeareacontext.MallPageUrl.withColorMode(container.context, session.loadUrl)
            val pool = holder.webViewCache
            val loadedUrls = pool.loadedUrls
            val webViews = pool.webViews
            // A web view is created once per key with the JS bridge and three functions
            // registered; later renders reuse it.
            val webView = webViews.getOrPut(key) {
                SmartWebView(container.context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    addJavascriptInterface(MallJsInterface(this, holder.host), "nativeBridge")
                    registerJsFunction("scanQRCode", holder.primaryHandler)
                    registerJsFunction("updateContainerUIConfig", holder.secondaryHandler)
                    registerJsFunction("getCurrentScene", holder.jsFunctions)
                    setNavigationListener(navigationListener)
                }
            }
            // Listener and a new chrome client are set on every render, and the client is stored
            // so onActivityResult reaches the current one.
            webView.setNavigationListener(navigationListener)
            val hostActivity = fragment.requireActivity()
            val chromeClient = DiscoverMallWebChromeClient(webView, holder, hostActivity, fragment)
            holder.webShell = chromeClient
            webView.webChromeClient = chromeClient
            // Loads only when the URL from withColorMode differs from the one last loaded for this
            // key, sending an Accept-Language header from CountryData2.
            if (loadedUrls[key] != url) {
                val headers = LinkedHashMap<String, String>()
                headers["Accept-Language"] = CountryData2.resolveLocale(fragment.requireContext())
                webView.mallUrl = url
                webView.loadUrl(url, headers)
                loadedUrls[key] = url
            }
            // A view can have only one parent, so it is removed from the old one before the
            // container is cleared and given this web view.
            if (webView.parent != container) {
                (webView.parent as? ViewGroup)?.removeView(webView)
                container.removeAllViews()
                container.addView(webView)
            }
            holder.webView = webView
            // Reported only after the selected web view is attached.
            viewModel.onEvent(TabShown(selectedIndex))
            return
        }
        // Reached in error or agreement states, where the session is closed.
        setSessionState("", "", false)
    }

    /**
     * Events of any other type are ignored.
     */
    private fun handleEvent(event: Any?) {
        // 主要用于显示协议对话框，以及重新加载商城页面
        when (event) {
            is ShowAgreementDialogEvent -> {
                pendingAgreement = event // 这里就是暂存一下，由于 Fragment 会经常切换，这个对话框在生命周期更新的时候，需要显示或隐藏
                showAgreement(event)
            }

            is ReloadEvent -> webHolder.webView?.reload()
        }
    }

    /**
     * 显示协议对话框
     */
    private fun showAgreement(event: ShowAgreementDialogEvent) {
        // Missing agreements or URLs become empty strings before the linked text is built.
        val hostActivity = requireActivity()
        val userUrl = event.latestAgreement?.userAgreement?.mostMatchUrl(requireContext()) ?: ""
        val privacyUrl = event.latestAgreement?.privacyProtocol?.mostMatchUrl(requireContext()) ?: ""
        val message = androidx.camera.core.AgreementNoticeText.linkedText(
            hostActivity,
            event.region,
            R.string.page_mall_policy_desc,
            userUrl,
            privacyUrl,
            false
        )
        binding.subtitle.setText(R.string.page_mall_overseas_desc)
        // LinkMovementMethod makes the links in the text clickable.
        binding.title.movementMethod = LinkMovementMethod.getInstance()
        binding.title.text = message
        // Accept and Reject only notify the view model; the panel hides when a later state has
        // needAgreement false.
        binding.caption.setClickAction { viewModel.onEvent(Accept) }
        binding.note.setClickAction { viewModel.onEvent(Reject) }
        // 拦截点击，避免穿透到下层
        binding.header.setOnClickListener { }
        binding.header.visibility = View.VISIBLE
    }

    /**
     * 关闭对话框，同时重置数据
     */
    private fun hideAgreement() {
        // Clearing the pending event stops render from showing the panel again.
        binding.header.visibility = View.GONE
        pendingAgreement = null
    }

    /**
     * 重新刷新数据
     */
    private fun refreshIfNeeded() {
        // Does nothing when there is no state yet or it is not loading.
        viewModel.lastState.value.takeIf { it?.isLoading == true }?.also {
            viewModel.onEvent(Refresh)
        }
    }

    /**
     * 显示或隐藏 会话栏
     */
    private fun setSessionState(keys: String, title: String, visible: Boolean) {
        // The action bar shows only while open and statusBarVisible is false; the tab strip and
        // separator show only while closed, using the tab count.
        sessionOpen = visible
        binding.root.findViewById<View>(R.id.actionBar).visibility =
            if (visible && statusBarVisible.not()) View.VISIBLE else View.GONE
        binding.tabScroll.visibility =
            if (binding.actionRow.childCount > 0 && visible.not()) View.VISIBLE else View.GONE
        binding.separator.visibility =
            if (binding.actionRow.childCount > 1 && visible.not()) View.VISIBLE else View.GONE
        updateConstraints()
        if (visible) {
            // render passes pageTitle as keys, so a blank pageTitle shows the tab label, such as
            // the mower tab name.
            setHintText(if (keys.isBlank()) title else keys)
            (activity as? HomeActivity)?.also {
                it.bottomBarHidden = true
                it.bottomContainer.visibility = View.GONE
            }
        } else {
            setHintText("")
            (activity as? HomeActivity)?.showBottomBar()
        }
    }

    private fun getTypeLabel(type: String): String {
        // "cleaning" and "MOWER" map to string resources; any other type gets its first letter
        // upper-cased, so "garden" becomes "Garden".
        return when (type.uppercase(Locale.ROOT)) {
            "CLEANING" -> getString(R.string.page_mall_tab_cleaning)
            "MOWER" -> getString(R.string.page_mall_tab_mower)
            else -> type.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
            }
        }
    }

    // endregion

    override fun setStatusBarVisible(visible: Boolean) {
        // The runnable is posted only while the fragment is visible; hidden fragments pick up the
        // flag on their next bar update.
        statusBarVisible = !visible
        if (isVisible) {
            activity?.runOnUiThread { updateBottomBar() }
        }
    }

    override fun applyStatusBarHeight(height: Int) {
        // The shadow hides only when a session is open and statusBarVisible is true; its height is
        // the given value, or 0 when hidden.
        val show = !(sessionOpen && statusBarVisible)
        binding.shadow.visibility = if (show) View.VISIBLE else View.GONE
        binding.shadow.updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = if (show) height else 0
        }
    }

    override fun updateWebTheme() = onDayNightChanged()

    fun onDayNightChanged() {
        val holder = webHolder
        // Sends true or false for the current resources' night mode to the page; nothing is sent
        // when no web view is attached.
        val jsCode = "javascript:appNoticeDarkMode(${isDarkMode(resources)})"
        holder.webView?.evaluateJavascript(jsCode, null)
        updateBottomBar()
        val value = TypedValue()
        if (requireContext().theme.resolveAttribute(R.attr.pageBackgroundColor, value, true)) {
            binding.root.setBackgroundColor(value.data)
        }
        val state = viewModel.lastState.value
        if (state != null) {
            val sessions = state.sessions
            if (sessions.isNotEmpty()) {
                val actionRow = binding.actionRow
                if (actionRow.childCount != 0) {
                    val textColor = ContextCompat.getColor(requireContext(), R.color.color_text_80)
                    // Loops over the shorter of the session list and the tab views, so 3 sessions
                    // with 2 tabs restyle just 2.
                    val end = minOf(sessions.size, actionRow.childCount)
                    for (i in 0 until end) {
                        // 遍历 Tab 处理对应样式
                        actionRow.getChildAt(i).findViewById<TextView>(R.id.name)?.let {
                            it.setTextAppearance(if (i == state.selectedIndex) R.style.Zenreno_TextView_Medium1_Accent else R.style.Zenreno_TextView_Regular1)
                            it.text = getTypeLabel(sessions[i].type)
                            // Set after setTextAppearance, so this color overrides the one from
                            // the style on unselected tabs only.
                            if (i != state.selectedIndex) it.setTextColor(textColor)
                        }
                    }
                }
            }
        }
        toolbar?.findViewById<TextView>(R.id.toolbarTitle)
            ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_title))
        binding.root.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_mall_toolbar_icon)
    }

    private fun updateConstraints() {
        // Starts from the current constraints and reconnects three tops: while open, the tab row
        // and web view sit below the action bar, otherwise the web view sits below tabLine.
        val cs = ConstraintSet()
        cs.clone(binding.contentLayout)
        cs.connect(R.id.actionBar, ConstraintSet.TOP, R.id.toolbarContainer, ConstraintSet.BOTTOM)
        cs.connect(
            R.id.actionRow, ConstraintSet.TOP,
            if (sessionOpen) R.id.actionBar else R.id.toolbarContainer,
            ConstraintSet.BOTTOM
        )
        cs.connect(
            R.id.webView, ConstraintSet.TOP,
            if (!sessionOpen) R.id.tabLine else R.id.actionBar,
            ConstraintSet.BOTTOM
        )
        val layout = binding.contentLayout
        cs.applyTo(layout)
        // Clears any stored constraint set so the parameters written by applyTo stay in effect
        // before layout is requested.
        layout.setConstraintSet(null)
        layout.requestLayout()
    }

    fun updateBottomBar() {
        // Same shadow rule as applyStatusBarHeight but with the measured status bar height; the
        // action bar rule matches setSessionState.
        val show = !(sessionOpen && statusBarVisible)
        binding.shadow.visibility = if (show) View.VISIBLE else View.GONE
        binding.shadow.updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = if (show) getStatusBarHeight(requireActivity()) else 0
        }
        binding.root.findViewById<View>(R.id.actionBar).visibility =
            if (!sessionOpen || statusBarVisible) View.GONE else View.VISIBLE
    }
}
