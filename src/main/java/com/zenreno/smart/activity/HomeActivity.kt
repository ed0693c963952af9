/*
 * Hosts the app's bottom-tab home screen and routes launch intents to a starting tab. onCreate and
 * onNewIntent check the intent extras in a fixed priority order and act through HomeViewModel,
 * openMessagePage, gotoDeviceFromExtras or handleGotoTypeExtras; onCreate also falls back to the
 * saved tab index and then to the devices tab. A React plugin overlay tagged "AIAssistantContent"
 * lives in aiAssistantContainer and is created or refreshed by showPlugin. Activity results for
 * React callers are matched first-in, first-out through pendingLaunchCallbacks. Night-mode and
 * configuration changes restyle the bottom bar and window and rebuild the devices fragment. The
 * event-bus registration made in onCreate is released in onDestroy.
 */
package com.zenreno.smart.activity

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.container.AppContainer
import app.events.ActiveFlag
import app.network.UserSession
import com.facebook.react.ReactFragment
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.google.android.play.core.review.ReviewManagerFactory
import com.zenreno.internal.android.event.model.ForeGroundStatusModel
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.fragment.BaseFragment
import com.zenreno.smart.fragment.MallFragment
import com.zenreno.smart.msg.PushRegisterManager
import com.zenreno.smart.react.LaunchedInfoCallback
import com.zenreno.smart.react.LaunchedInfoHolder
import com.zenreno.smart.react.PluginActivityInterface
import com.zenreno.smart.react.ReactPreLoader
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.refactor.extensions.WindowExtensionsKt.nightModeUiMode as expectedUiNightMode
import com.zenreno.smart.refactor.extensions.handleNightModeRecreate
import com.zenreno.smart.refactor.extensions.WindowExtensionsKt.setupTransparentBars as prepareReactHost
import com.zenreno.smart.refactor.extensions.setLightNavigationBar
import com.zenreno.smart.refactor.extensions.setLightStatusBar
import com.zenreno.smart.refactor.ui.devices.DeviceSceneObserver
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2
import com.zenreno.smart.refactor.ui.devices.DevicesHost
import com.zenreno.smart.refactor.ui.devices.EnterDeviceObserver
import com.zenreno.smart.refactor.ui.home.BottomBarController
import com.zenreno.smart.refactor.ui.home.HomeInboxViewModel
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.refactor.ui.inbox.MessageCenterFragment as InboxFragment
import com.zenreno.smart.refactor.ui.inbox.MessageCenterActivity
import com.zenreno.smart.refactor.ui.inbox.VisibilityAware
import com.zenreno.smart.refactor.ui.personal.PersonalCenterFragment
import com.zenreno.smart.refactor.ui.plugins.modules.HomeCardType
import com.zenreno.smart.refactor.ui.settings.DarkMode
import com.zenreno.smart.refactor.ui.settings.SettingsViewModel
import com.zenreno.smart.refactor.usecase.NetworkHelper
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.sdk.track.inter.ITrack
import com.zenreno.smart.service.JobService
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.download.DownloadHolder
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger2
import app.marketing.ui.ReactPluginFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.Calendar
import java.util.UUID
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.opencv.android.OpenCVLoader
import org.opencv.wechat_qrcode.WeChatQRCode

/**
 * 应用首页Activity - 负责管理应用的主导航界面
 * <p>
 * 主要功能包括：
 * <ul>
 * <li>底部导航栏管理</li>
 * <li>设备管理功能 - 与我的设备Fragment交互</li>
 * <li>消息中心功能 - 处理消息页面跳转</li>
 * <li>个人中心功能 - 个人中心红点显示</li>
 * <li>应用主题管理 - 支持明暗主题切换</li>
 * <li>推送通知处理 - 处理各类推送消息的跳转</li>
 * </ul>
 * <p>
 * 通过ViewModel管理界面数据和状态，支持通过Intent传递参数进行不同功能的跳转
 * </p>
 */
@AndroidEntryPoint
open class HomeActivity : HiltBaseActivity(1), DefaultHardwareBackBtnHandler, PermissionAwareActivity, PluginActivityInterface, DevicesHost {
    /**
     * Tab fragments are added into this view's id, and gotoDeviceFromExtras posts its delayed
     * runnable on it.
     */
    lateinit var fragmentContainer: ViewGroup
    lateinit var bottomContainer: View
    lateinit var homeUiController: BottomBarController
    lateinit var homeViewModel: HomeViewModel
    lateinit var homeTabsViewModel: HomeInboxViewModel
    /**
     * Assigned in onCreate; showPlugin and onBackPressed dereference it with !!, so they may only
     * run after onCreate.
     */
    @JvmField
    var aiAssistantContainer: View? = null
    /**
     * Makes dismissModule queue at most one idle handler while no overlay fragment exists; nothing
     * in this class sets it back to false.
     */
    @JvmField
    var aiAssistantPending = false
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Each launchStartActivityForResult call appends a holder, and each result pops the oldest, so
     * results pair with callers in launch order. For example, launching A with request 1 and then
     * B with request 2 sends the first result that returns to A's callback with requestId 1.
     */
    val pendingLaunchCallbacks = ArrayDeque<LaunchedInfoHolder>()
    /**
     * Every routing branch sets this; if it is still false after the when block in onCreate, the
     * devices tab is selected as the default.
     */
    var intentHandled = false

    /**
     * Installed as the bottom bar controller's host in onCreate, so tab clicks reach this activity
     * through it.
     */
    val uiCallback = HomeTabClickListener(this)

    @Inject
    lateinit var backgroundWorker: RnCardPluginFileRepo

    @Inject
    lateinit var pluginRepository: PluginResourceRepository
    @Inject
    lateinit var appLaunchStore: AppSettingsRepository

    @Inject
    lateinit var homeUseCase: NetworkHelper
    /**
     * Only showBottomBar changes this in this class, resetting it to false.
     */
    var bottomBarHidden = false
    // The last HomeUiState flags HomeEventObserver applied; nothing is applied yet while stateInitialized is false.
    var stateInitialized = false
    var lastShowMall = false
    var lastUseDiscoverMall = false
    var lastTabStyle = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only the selected tab index is passed on to super.onCreate; nothing else in
        // savedInstanceState reaches the framework's own restore.
        var copy : Bundle? = null
        if(savedInstanceState!=null){
            copy = Bundle()
            copy.putInt(
                "state_save_selected_index",
                savedInstanceState.getInt("state_save_selected_index")
            )
        }
        super.onCreate(copy)
        setContentLayout()
        // Must be assigned before anything reads uiState. getCurrentTab guards against calls that
        // come earlier.
        homeViewModel = viewModels<HomeViewModel>().value
        fragmentContainer = findViewById(2131296708)
        bottomContainer = findViewById(2131296709)

        // The bar is built from this one snapshot; later state changes reach it through refreshUI,
        // darkModeObserver and the observers below.
        val initialUiState = homeViewModel.uiState.value
        homeUiController = BottomBarController(bottomContainer,initialUiState.shouldSwitchMallToFind)
        homeUiController.host = uiCallback
        homeUiController.updateAppearance(
            initialUiState.showMall,
            AppUiUtils.isNightModeContext(this),
            initialUiState.shouldSwitchMallToFind
        )

        aiAssistantContainer = findViewById(2131296731)
        homeTabsViewModel = viewModels<HomeInboxViewModel>().value
        // dotVisible gets a second observer further down that drives refreshMessage, so a single
        // change triggers both.
        homeTabsViewModel.dotVisible.observe(this, Observer<Any?> {
            refreshUI(AppUiUtils.isNightModeContext(this))
        })
        val bundle = intent.extras
        // openMessagePage receives !useInbox. When showMall is true, messages open as a separate
        // MessageCenterActivity; when it is false, they open inside the tab fragment.
        val useInbox = initialUiState.showMall

        // The first matching branch wins. An intent that carries both goto_msg_system and
        // goto_device opens only the system messages, and the saved tab index is used only when no
        // extra matched.
        when {
            bundle != null && bundle.getParcelable<android.os.Parcelable>("transit_data") != null -> {
                homeViewModel.dealTransitType(bundle)
                intentHandled = true
            }
            bundle != null && bundle.getString("goto_msg_share", "").isNotEmpty() -> {
                openMessagePage("ShareMessage", !useInbox)
            }
            bundle != null && bundle.getString("goto_msg_system", "").isNotEmpty() -> {
                openMessagePage("SystemMessage", !useInbox)
            }
            bundle != null && bundle.getString("goto_msg_activity", "").isNotEmpty() -> {
                openMessagePage("PromotionMessage", !useInbox)
            }
            bundle != null && bundle.getString("goto_device", "").isNotEmpty() -> {
                gotoDeviceFromExtras(bundle)
            }
            bundle != null && bundle.getBoolean("goto_mall", false) -> {
                homeViewModel.selectTab(HomeViewModel.TabID.TAB_MESSAGE_OR_MALL)
                val mallFragment = supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_MESSAGE_OR_MALL.toString()) as MallFragment?
                intentHandled = true
            }
            bundle != null && bundle.getString("goto_type", "").isNotEmpty() -> {
                handleGotoTypeExtras(bundle)
            }

            // TAB_UNKNOWN.id is the default, so a missing key fails this test and control falls
            // through to checkJumpData.
            savedInstanceState != null && savedInstanceState.getInt("state_save_selected_index",HomeViewModel.TabID.TAB_UNKNOWN.id) != HomeViewModel.TabID.TAB_UNKNOWN.id -> {
                val savedIndex = savedInstanceState.getInt("state_save_selected_index", HomeViewModel.TabID.TAB_UNKNOWN.id)
                Logger2.i("HomeActivity", "savedInstanceState tab $savedIndex")
                homeViewModel.selectTab(HomeViewModel.TabID.valueOf(savedIndex))
                intentHandled = true
            }
            else -> {
                homeViewModel.checkJumpData(bundle)
                intentHandled = true
            }
        }

        // Every branch above sets intentHandled except openMessagePage taking its activity path,
        // so this default runs only then, leaving the devices tab under MessageCenterActivity.
        if (!intentHandled) {
            intentHandled = true
            homeViewModel.selectTab(HomeViewModel.TabID.TAB_MY_DEVICE)
        }

        // Registration happens after homeUiController exists, which the sticky handler
        // onPersonalCenterRedDotChange needs, because a sticky event already posted is delivered
        // during registration.
        RRHomeSdk.getEventBus().register(this)
        PushRegisterManager.getInstance().manager.registerPush()

        // 将二维码识别模型从assets复制到私有目录，再初始化WeChatQRCode
        OpenCVLoader.initDebug()
        val context = this.applicationContext
        try {
            // Copied assets land in a private files subfolder, and the detector is built from the
            // resulting file paths.
            val models = context.assets.list("qrml_models")
            val target = context.filesDir.absolutePath + File.separator + "qrml_models_temp"
            val targetFile = File(target)
            if (!targetFile.exists()) {
                targetFile.mkdirs()
            }
            val detectorPrototxt = File(target, "detect.prototxt")
            val detectorCaffemodel = File(target, "detect.caffemodel")
            val superResolutionPrototxt = File(target, "sr.prototxt")
            val superResolutionCaffemodel = File(target, "sr.caffemodel")
            // The copy runs only when at least one of the four expected files is missing. It then
            // rewrites every file listed in the asset folder, and copies that already exist are
            // otherwise kept as they are.
            if (!detectorPrototxt.exists() || !detectorCaffemodel.exists() || !superResolutionPrototxt.exists() || !superResolutionCaffemodel.exists()) {
                for (model in models) {
                    Log.d("WeChatQRCodeDetector", "model: $model")
                    val inputStream = context.assets.open("qrml_models/$model")
                    val file = File(targetFile, model)
                    // Both streams are closed by use even when a read or write throws.
                    inputStream.use {
                        FileOutputStream(file).use { outStream ->
                            val buffer = ByteArray(1024)
                            var len: Int
                            // Streams 1024 bytes at a time until read returns -1 at end of input.
                            while ((inputStream.read(buffer).also { len = it }) != -1) {
                                outStream.write(buffer, 0, len)
                            }
                            outStream.flush()
                        }
                    }
                    Log.d("WeChatQRCodeDetector", "file:" + file.absolutePath)
                }
            }
            Log.d("WeChatQRCodeDetector", "Initial WeChatQRCode")
            // Set only when every step above succeeds; an IOException skips this and leaves the
            // holder unchanged.
            QrCodeDetectorHolder.detector = WeChatQRCode(
                detectorPrototxt.absolutePath,
                detectorCaffemodel.absolutePath,
                superResolutionPrototxt.absolutePath,
                superResolutionCaffemodel.absolutePath
            )
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception propagates out of onCreate.
            e.printStackTrace()
        }

        val settingsViewModel = viewModels<SettingsViewModel>().value
        // darkModeObserver is a property initialised when the activity is constructed, so it
        // already exists here, even though it is declared below onCreate.
        settingsViewModel.darkModeEvent.observe(this, darkModeObserver)
        JobService.enqueueJob(ActivityDisplayUtil.getCurrentHost(), 109, null)
        JobService.enqueueJob(ActivityDisplayUtil.getCurrentHost(), 111, null)
        homeViewModel.refreshEntryState()
        val mContext = with(AppPreferences) { getImportantStore() }
        val user = (AppContainer.get().userSource as UserSession).getUser()
        // With no signed-in user the dot is hidden. Otherwise it shows what OooO0O0 returns for
        // the uid followed by "@profileTabbarRedDot".
        val redDot = if (user == null) false else mContext.mmkv.OooO0O0(user.uid + "@profileTabbarRedDot")
        val profileTabbarRedDot = homeUiController.rootView.findViewById<ImageView>(2131296760)
        // This runs after the event-bus registration, so the stored flag overrides any sticky
        // ActiveFlag applied during registration.
        if(redDot){
            profileTabbarRedDot.visibility = View.VISIBLE
        }else{
            profileTabbarRedDot.visibility = View.GONE
        }

        homeViewModel.mallEntryLiveData.observe(this, Observer<Any?> {
            refreshUI(AppUiUtils.isNightModeContext(this))
        })
        // mallEntryLiveData has two observers: one refreshes the bar and one is a
        // HomeEventObserver. messageEntryLiveData gets its own HomeEventObserver below.
        homeViewModel.mallEntryLiveData.observe(this, HomeEventObserver(this, 2))
        homeViewModel.messageEntryLiveData.observe(this, HomeEventObserver(this, 3))
        homeTabsViewModel.dotVisible.observe(this, Observer<Boolean> {
            refreshMessage(it)
        })

        // Registered during onCreate, as the result API requires before the activity starts. If
        // the queue is empty, the result is dropped.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            val holder = pendingLaunchCallbacks.pollFirst()
            holder?.callback?.onLaunchResult(holder.requestId, activityResult.resultCode, activityResult.data)
        }
        Logger2.i("HomeActivity", "首页已创建")
    }

    /**
     * Takes the emitted Boolean as the dark flag and keeps showMall and shouldSwitchMallToFind
     * from the current ui state.
     */
    val darkModeObserver = Observer<Boolean> {
        val uiState = homeViewModel.uiState.value
        homeUiController.updateAppearance(
            uiState.showMall,
            it,
            uiState.shouldSwitchMallToFind
        )
    }


    /**
     * Reuses the overlay fragment found by tag, or creates and adds one on first use. An existing
     * fragment gets the new module type and plugin name and refreshContent(true, …). In both cases
     * the fragment is shown and its container made visible.
     */
    override fun showPlugin(id:HomeCardType, pluginName:String) {
        var aiFragment = supportFragmentManager.findFragmentByTag("AIAssistantContent")
        val transaction = supportFragmentManager.beginTransaction()
        if (aiFragment == null) {
            aiFragment = createAiAssistantFragment(preloadedHidden = false, id, pluginName)
            transaction.add(aiAssistantContainer!!.id, aiFragment, "AIAssistantContent")
        } else {
            aiFragment as ReactPluginFragment
            Logger2.i("IntelligentRNBoxFragment", "showContent extraParam $pluginName")
            aiFragment.pluginName = pluginName
            aiFragment.moduleType = id
            aiFragment.preloadedHidden = false
            aiFragment.refreshContent(true, id, pluginName)
        }
        transaction.show(aiFragment).commit()
        aiAssistantContainer!!.visibility = View.VISIBLE
    }

    override fun hasActiveModule(): Boolean {
       // Container visibility is the only signal; this returns false when the container is null or
       // not VISIBLE.
       return  aiAssistantContainer?.visibility == View.VISIBLE
    }

    override fun dismissModule(id:HomeCardType) {
        val aiFragment = supportFragmentManager.findFragmentByTag("AIAssistantContent")
        // When an overlay fragment already exists, nothing happens here. Otherwise one
        // AiAssistantIdleHandler is queued, and it runs when the current thread's message queue
        // next goes idle.
        if (aiFragment == null &&!aiAssistantPending) {
            aiAssistantPending = true
            Looper.myQueue().addIdleHandler(AiAssistantIdleHandler(this@HomeActivity, id))
        }
    }

    override fun onStatusBarHeightChanged(height: Int) {
    }

    fun autoSwitchDeviceBg(isDark: Boolean) {
        Logger2.i("HomeActivity", "autoSwitchDeviceBg: $isDark")
        val currentTab = homeViewModel.uiState.value.currentTab
        // Tabs other than devices and personal center get a solid window color and keep their
        // status bar color.
        if (currentTab != HomeViewModel.TabID.TAB_MY_DEVICE && currentTab != HomeViewModel.TabID.TAB_PERSONAL_CENTER) {
            window.setBackgroundDrawable(ColorDrawable(getColor(2131100881)))
            return
        }
        // A color of 0 is fully transparent, so the window background drawable shows behind the
        // status bar.
        window.statusBarColor = 0
        if (isDark) {
            window.setBackgroundDrawableResource(2131231225)
            return
        }
        window.setBackgroundDrawableResource(2131231224)
    }

    /**
     * Always switches to the devices tab first and always marks the intent handled, even for a
     * goto_type value that matches neither branch.
     */
    fun handleGotoTypeExtras(bundle: Bundle) {
        homeViewModel.selectTab(HomeViewModel.TabID.TAB_MY_DEVICE)
        val gotoType = bundle.getString("goto_type","")
        if ("appwidget_add_device" == gotoType) {
            val intent = Intent(this, AppWidgetSelectDeviceActivity::class.java)
            // A missing widget id becomes INVALID_APPWIDGET_ID and a missing widget_type becomes
            // 0; both are forwarded unchanged.
            val appWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            val widgetType = bundle.getInt("widget_type", 0)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            intent.putExtra("widget_type", widgetType)
            startActivity(intent)
        } else if ("goto_device_scene" == gotoType) {
            // The cast requires any fragment under this tag to be a DevicesFragmentV2. When no
            // fragment is present yet, the scene request is silently skipped.
            val fragment = supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_MY_DEVICE.toString()) as DevicesFragmentV2?
            if (fragment != null) {
                val did = bundle.getString("deviceId")
                val sceneId = bundle.getLong("sceneId")
                val from = bundle.getString("from")
                // Attaching a lifecycle observer hands the work to the fragment's lifecycle
                // callbacks instead of running it now. A missing sceneId reads as 0L.
                fragment.lifecycle.addObserver(DeviceSceneObserver(fragment, did, sceneId))
            }
        }
        intentHandled = true
    }

    fun getCurrentTab(): HomeViewModel.TabID {
        // Returns TAB_UNKNOWN when called before onCreate assigns homeViewModel, so no
        // uninitialised-property exception is thrown.
        if (!::homeViewModel.isInitialized) {
            return HomeViewModel.TabID.TAB_UNKNOWN
        }
        val uiState = homeViewModel.uiState.value
        return uiState.currentTab
    }

    /**
     * The delay flag is only logged. The app-widget flag chooses EnterDeviceObserver mode 1;
     * otherwise mode 0 is used. Both receive the goto_device string.
     */
    fun jumpToDevicePlugin(bundle:Bundle,delay:Boolean) {
        Logger2.i("HomeActivity", "doJumpDevicePlugin delay: $delay")
        val devicesFragment = supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_MY_DEVICE.toString()) as DevicesFragmentV2?
        if (devicesFragment != null) {
            if (bundle.getBoolean("goto_device_by_appwidget")) {
                val pickupTimestamp = bundle.getString("goto_device")
                Logger2.d("DevicesFragment", "enterDeviceForciblyByAppWidget did: $pickupTimestamp")
                devicesFragment.lifecycle.addObserver(EnterDeviceObserver(devicesFragment, pickupTimestamp, 1))
                return
            }
            val botId = bundle.getString("goto_device")
            val gotoType = bundle.getString("goto_device_type")
            devicesFragment.lifecycle.addObserver(EnterDeviceObserver(devicesFragment, botId, 0))
            return
        }
        Logger2.w("HomeActivity", "gotoDeviceHomeJumpDevicePlugin fragment is null [$delay]")
    }

    fun gotoDeviceFromExtras(bundle: Bundle) {
        val currentTab = homeViewModel.uiState.value.currentTab
        // Already on the devices tab, the fragment is expected to exist, so the jump happens at
        // once.
        if (currentTab == HomeViewModel.TabID.TAB_MY_DEVICE) {
            jumpToDevicePlugin(bundle, false)
        } else {
            homeViewModel.selectTab(HomeViewModel.TabID.TAB_MY_DEVICE)
            // After switching tabs, ActivityLaunchRunnable is posted with the bundle 500 ms later,
            // instead of looking up the devices fragment in the same pass.
            fragmentContainer.postDelayed(ActivityLaunchRunnable(this,bundle,1), 500L)
        }
        intentHandled = true
    }

    fun openMessagePage(page: String, useFragment: Boolean) {
        if (useFragment) {
            // The static tag is set before the tab is selected, so it is in place whether the
            // inbox fragment is newly created or already present.
            InboxFragment.tag = page
            val tabId = HomeViewModel.TabID.TAB_MESSAGE_OR_MALL
            homeViewModel.selectTab(tabId)
            val fragment = supportFragmentManager.findFragmentByTag(tabId.toString())
            if (fragment is InboxFragment){
                val json = JSONObject()
                json.put("page", page)
                // An existing inbox fragment is also told about the page via a React event. For
                // example, "SystemMessage" emits {"page":"SystemMessage"} as "MessageCenterEvent".
                fragment.getEventEmitter()?.emit("MessageCenterEvent", json.toString())

            }
            intentHandled = true
            return
        }
        // The activity path does not set intentHandled, which is why onCreate can still fall back
        // to the devices tab.
        val intent = Intent(this, MessageCenterActivity::class.java)
        intent.putExtra("page", page)
        startActivity(intent)
    }

    fun showBottomBar() {
        bottomBarHidden = false
        bottomContainer.visibility = View.VISIBLE
    }

    /**
     * Combines the given dark flag with the current showMall and shouldSwitchMallToFind values; it
     * is used by observers, onConfigurationChanged and onCreate.
     */
    fun refreshUI(darkMode: Boolean) {
        Logger2.i("HomeActivity", "refreshUI darkMode: $darkMode")
        val uiState = homeViewModel.uiState.value
        homeUiController.updateAppearance(
            uiState.showMall,
            darkMode,
            uiState.shouldSwitchMallToFind
        )
    }

    fun refreshMessage(red: Boolean) {
        val uiState = homeViewModel.uiState.value
        // The dot is touched only when the message entry is shown instead of the mall; otherwise
        // its visibility is left as is.
        if (!uiState.showMall) {
            val msgIcon = homeUiController.rootView.findViewById<ImageView>(2131296773)
            if (red) {
                msgIcon.visibility = ImageView.VISIBLE
            } else {
                msgIcon.visibility = ImageView.GONE
            }
        }
    }

    fun createAiAssistantFragment(preloadedHidden: Boolean, type: HomeCardType, pluginName: String?): ReactPluginFragment {
        val initialProps = Bundle()
        // Each created fragment gets a fresh uniqueID inside nativeUIContext, so two creations
        // never share one.
        val uniqueID = UUID.randomUUID().toString()
        initialProps.putString("moduleName", "AIAssistantContent")
        initialProps.putString("uniqueID", uniqueID)
        val launchOptions = Bundle()
        launchOptions.putBundle("nativeUIContext", initialProps)

        val client = ViewBindingSupplier(this,7)
        prepareReactHost(this)
        val fragment = ReactPluginFragment()
        fragment.hostActivity = client
        fragment.moduleType = type
        fragment.pluginName = pluginName
        fragment.preloadedHidden = preloadedHidden
        val args = Bundle()
        args.putString("arg_component_name", "AIAssistantContent")
        val reactLaunchOptions = Bundle()
        val app = ActivityDisplayUtil.getCurrentHost()
        // Falls back to DarkMode.DEFAULT.mode when no "dark-mode" preference is stored.
        val darkMode = AppPreferences.getImportantInt(app, DarkMode.DEFAULT.mode, "dark-mode")
        // This parses as (FOLLOW_SYSTEM and system night) or DARK_MODE. FOLLOW_SYSTEM on a light
        // system therefore gives "light", and DARK_MODE gives "dark" whatever the system mode.
        val myColorMode = if (darkMode == DarkMode.FOLLOW_SYSTEM.mode && AppUiUtils.isNightModeContext(app)
            || darkMode == DarkMode.DARK_MODE.mode) "dark" else "light"
        reactLaunchOptions.putString("colorMode", myColorMode)
        // nativeUIContext is merged into the same launch-options bundle beside colorMode.
        reactLaunchOptions.putAll(launchOptions)

        args.putBundle("arg_launch_options", reactLaunchOptions)
        args.putBoolean("arg_fabric_enabled", true)
        // preloadedHidden travels both as a fragment property and as this argument.
        args.putBoolean("arg_preloaded_hidden",preloadedHidden)
        fragment.arguments = args
        return fragment
    }

    override fun launchStartActivityForResult(
        intent: Intent,
        requestCode: Int,
        options: Bundle?,
        callback: LaunchedInfoCallback
    ) {
        val holder = LaunchedInfoHolder(requestCode, callback)
        // The holder is queued before launching so the result callback always finds an entry for
        // this launch.
        pendingLaunchCallbacks.addLast(holder)
        activityResultLauncher.launch(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 100 with result 1024 and non-null data is handled. The result JSON is
        // logged, and the message-or-mall tab is selected even when parsing fails.
        if (requestCode == 100 && 1024 == resultCode) {
            Logger2.i("JDPayAuthor", "JDPayAuthor pay receive response")
            if (data != null) {
                val stringExtra = data.getStringExtra("jdpay_Result")
                if (stringExtra != null) {
                    try {
                        val json = JSONObject(stringExtra)
                        json.optString("payStatus")
                        Logger2.i(
                            "JDPayAuthor",
                            "pay response payStatus " + json.optString("payStatus") + " errorCode " +
                                json.optString("errorCode") + " extraMsg " + json.optString("extraMsg")
                        )
                    } catch (e: Exception) {
                        Logger2.e("JDPayAuthor", "response exception " + e.message)
                    }
                }
                homeViewModel.selectTab(HomeViewModel.TabID.TAB_MESSAGE_OR_MALL)
                val mallFragment = supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_MESSAGE_OR_MALL.toString()) as MallFragment?
                return
            }
        } else if (requestCode == 10) {
            // Missing data or extras log an empty payResult; the message-or-mall tab is selected
            // in every case.
            val payResult = if (data != null && data.extras != null) data.extras!!.getString("pay_result") else ""
            Logger2.i("UnionPay", "UnionPay pay receive response payResult $payResult")
            homeViewModel.selectTab(HomeViewModel.TabID.TAB_MESSAGE_OR_MALL)
            val mallFragment = supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_MESSAGE_OR_MALL.toString()) as MallFragment?
        }
    }


    /**
     * A single slot: a second requestPermissions before the first result arrives replaces the
     * earlier listener.
     */
    var pendingPermissionListener: PermissionListener? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The listener is cleared only when it returns true; a false return keeps it for later
        // results.
        pendingPermissionListener?.takeIf {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }?.let {
            pendingPermissionListener = null
        }
    }

    override fun requestPermissions(
        permissions: Array<out String>,
        requestCode: Int,
        listener: PermissionListener?
    ) {
        pendingPermissionListener = listener
        super.requestPermissions(permissions, requestCode)
    }

    override fun onBackPressed() {
        val uiState = homeViewModel.uiState.value
        // With no fragment for the current tab, the default back handling runs and the overlay is
        // not consulted.
        val currentFragment = supportFragmentManager.findFragmentByTag(uiState.currentTab.toString())
            ?: run {
                invokeDefaultOnBackPressed()
                return
            }
        // A visible overlay fragment gets the first chance to consume back before the tab fragment
        // does.
        if (aiAssistantContainer!!.visibility == View.VISIBLE) {
            val aiFragment = supportFragmentManager.findFragmentByTag("AIAssistantContent")
            if (aiFragment is ReactPluginFragment && aiFragment.onBackPressed()) {
                return
            }
        }
        when (currentFragment) {
            is ReactFragment -> {
                if (!currentFragment.onBackPressed()) {
                    invokeDefaultOnBackPressed()
                }
            }
            is BaseFragment -> {
                if (!currentFragment.onBackPressed()) {
                    invokeDefaultOnBackPressed()
                }
            }
            is com.zenreno.smart.refactor.ui.BaseFragment -> {
                // Fragments of the refactor BaseFragment type handle back through the dispatcher's
                // registered callbacks instead of an onBackPressed method.
                if (onBackPressedDispatcher.hasEnabledCallbacks()) {
                    onBackPressedDispatcher.onBackPressed()
                } else {
                    invokeDefaultOnBackPressed()
                }
            }
            else -> {
                invokeDefaultOnBackPressed()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForeGroundEvent(foregroundStatusModel: ForeGroundStatusModel) {
        // Only foreground transitions are forwarded; background events are ignored.
        if (foregroundStatusModel.isForeground) {
            homeViewModel.onAppForeground()
        }
    }

    /**
     * 配置变化处理
     * @param newConfig 新配置
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        Logger2.i("HomeActivity", "onConfigurationChanged locale: " + AppUiUtils.getPrimaryLocale(this))
        // The locale is applied before super.onConfigurationChanged, so the configuration passed
        // on already carries it.
        AppUiUtils.applyLocale(this, AppUiUtils.getPrimaryLocale(this))

        super.onConfigurationChanged(newConfig)
        val expectedNightMode = expectedUiNightMode()
        val newNightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isDark = expectedNightMode == Configuration.UI_MODE_NIGHT_YES
        // True when the new night bits match the expected mode. For example, expected
        // UI_MODE_NIGHT_YES with a night configuration gives true, and isDark is true as well.
        val isNightMode = newNightMode == expectedUiNightMode()
        Logger2.i(
            "HomeActivity",
            "onConfigurationChanged uiNightMode: new=$newNightMode, expected=$expectedNightMode, applyTheme=$isNightMode"
        )
        // On a mismatch, the day/night delegate and the recreate helper take over, and the
        // fragment rebuild below is skipped.
        if (!isNightMode) {
            delegate.applyDayNight()
            handleNightModeRecreate(this)
            window.decorView.layoutDirection = newConfig.layoutDirection
            return
        }
        val fm = supportFragmentManager
        val homeTabsFragment = fm.findFragmentByTag(HomeViewModel.TabID.TAB_MESSAGE_OR_MALL.toString())
        if (homeTabsFragment is BaseFragment) {
            homeTabsFragment.updateWebTheme()
        }

        // Detaching the old devices fragment and adding the rebuilt one happen in one transaction,
        // so both land together on commit.
        val tx = fm.beginTransaction()
        val devicesFragment = fm.findFragmentByTag(HomeViewModel.TabID.TAB_MY_DEVICE.toString())
        if (devicesFragment != null) {
            tx.detach(devicesFragment)
        }

        val uiState = homeViewModel.uiState.value
        if (uiState.currentTab == HomeViewModel.TabID.TAB_MY_DEVICE) {
            Logger2.i("HomeActivity", "onConfigurationChanged rebuild DevicesFragmentV2")
            val newFragment = homeViewModel.getFragment(HomeViewModel.TabID.TAB_MY_DEVICE)
            if (newFragment != null) {
                tx.add(fragmentContainer.id, newFragment, HomeViewModel.TabID.TAB_MY_DEVICE.toString())
                tx.show(newFragment)
            } else {
                Logger2.w("HomeActivity", "onConfigurationChanged rebuild null")
            }
        }

        tx.commit()
        val tempFragment = fm.findFragmentByTag(HomeViewModel.TabID.TAB_PERSONAL_CENTER.toString()) as PersonalCenterFragment?
        val intent = Intent()
        intent.action = "onConfigurationChanged"
        // setPackage limits the broadcast to receivers in this app's own package.
        intent.setPackage(packageName)
        intent.putExtra("newConfig", newConfig)
        sendBroadcast(intent)
        Logger2.i("HomeActivity", "onConfigurationChanged $newConfig")

        // 根据当前模式更新背景、状态栏和导航栏
        autoSwitchDeviceBg(isDark)
        // A dark theme gets light-content bars by passing false, and a light theme passes true.
        setLightStatusBar(this, !isDark)
        setLightNavigationBar(this, !isDark)

        refreshUI(isDark)
        window.decorView.layoutDirection = newConfig.layoutDirection
    }

    override fun onStart() {
        super.onStart()
        homeTabsViewModel.refreshDotShow()
        // 检查是否需要请求评分
        if (!AppPreferences.getMiscBoolean(this, "google_rate")
            && appLaunchStore.getAppLaunch() > 10) {

            //判断是否有超过两周的设备
            val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            // HOUR_OF_DAY runs from 0 to 23, so the prompt is considered between 00:00 and 09:59
            // and from 15:00 onward.
            if ((currentHour in 0..9) || (currentHour in 15..24)) {
                val devices = SdkHelper.createHomeViewModel().deviceLiveData.value as List<DeviceSummary>?

                // 检查设备列表是否为空
                if (!devices.isNullOrEmpty()) {
                    // 找出最早的激活时间
                    var oldestActiveTime: Long = 0
                    devices.forEach { device ->
                        val activeTime = device.activeTime
                        // Devices with activeTime 0 or below are ignored; the smallest positive
                        // value wins.
                        if (activeTime > 0 && (oldestActiveTime == 0L || activeTime < oldestActiveTime)) {
                            oldestActiveTime = activeTime
                        }
                    }

                    // 14 days is 1,209,600,000 ms, which fits in an Int. A device first activated
                    // 20 days ago qualifies; one activated 10 days ago does not.
                    val sameTwoWeeksAgo = oldestActiveTime > 0 && oldestActiveTime < System.currentTimeMillis() - 14 * 24 * 60 * 60 * 1000

                    if (sameTwoWeeksAgo) {
                        // 请求应用内评分
                        val appContext = applicationContext
                        val context: Context = appContext ?: this
                        val reviewManager = ReviewManagerFactory.create(context)
                        // The review flow is fetched asynchronously and launched only if that
                        // request succeeds.
                        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                reviewManager.launchReviewFlow(this, task.result)
                            }
                        }
                    }
                }
            }
        }
        // Runs on every start, whether or not the review prompt ran.
        handleNightModeRecreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so no events reach this instance after it is
        // destroyed.
        RRHomeSdk.getEventBus().unregister(this)
        DownloadHolder.getManager().pauseAll()
        ReactPreLoader.clearCache()
        // The view model's isInitialized flag is cleared only when DeviceManager.sequence is
        // nonzero.
        if (DeviceManager.sequence != 0L) {
            SdkHelper.createHomeViewModel().isInitialized = false
        }
        // Resets the load flags of the injected repositories.
        pluginRepository.loaded = false
        backgroundWorker.pluginFileBeginLoad = false
        Logger2.i("HomeActivity", "首页已销毁")
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPersonalCenterRedDotChange(event: ActiveFlag) {
        // Sticky, so the last posted ActiveFlag also arrives when onCreate registers, after
        // homeUiController exists.
        val profileTabbarRedDot = homeUiController.rootView.findViewById<ImageView>(2131296760)
        if(event.active){
            profileTabbarRedDot.visibility = View.VISIBLE
        }else{
            profileTabbarRedDot.visibility = View.GONE
        }
    }

    override fun onNavigationBarHeightChanged(height: Int) {
        val bar = bottomContainer
        val screenWidth = ActivityDisplayUtil.getDisplayWidth()
        ActivityDisplayUtil.updateDisplay()
        // A screen whose height-to-width ratio is below 2 counts as compact. For example, 1920
        // over 1080 is compact; 2340 over 1080 is not.
        val compact = ActivityDisplayUtil.realHeight / screenWidth < 2
        val paddingTop = if (compact) AppUiUtils.dpToPx(6) else AppUiUtils.dpToPx(12)
        val paddingLeft = AppUiUtils.dpToPx(12)
        val paddingRight = AppUiUtils.dpToPx(12)
        val minHeight = if (compact) {
            resources.getDimensionPixelOffset(2131165281)
        } else {
            resources.getDimensionPixelOffset(2131165280)
        }
        // The bottom padding is never smaller than the dimension chosen for the screen shape, so a
        // zero navigation bar height still leaves room.
        val actualHeight = if (height <= minHeight) minHeight else height
        bar.setPadding(paddingLeft, paddingTop, paddingRight, actualHeight)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Uses the same priority order as onCreate, but each branch returns early. There is no
        // saved-state or default-tab fallback, and an intent without extras changes nothing.
        val extras = intent.extras ?: return
        val useInbox = homeViewModel.uiState.value.showMall
        if (extras.getParcelable<android.os.Parcelable>("transit_data") != null) {
            homeViewModel.dealTransitType(extras)
            return
        }
        if (extras.getString("goto_msg_share", "").isNotEmpty()) {
            openMessagePage("ShareMessage", !useInbox)
            return
        }
        if (extras.getString("goto_msg_system", "").isNotEmpty()) {
            openMessagePage("SystemMessage", !useInbox)
            return
        }
        if (extras.getString("goto_msg_activity", "").isNotEmpty()) {
            openMessagePage("PromotionMessage", !useInbox)
            return
        }
        if (extras.getString("goto_device", "").isNotEmpty()) {
            gotoDeviceFromExtras(extras)
            return
        }
        if (extras.getBoolean("goto_mall", false)) {
            homeViewModel.selectTab(HomeViewModel.TabID.TAB_MESSAGE_OR_MALL)
            val mallFragment = supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_MESSAGE_OR_MALL.toString()) as MallFragment?
            intentHandled = true
            return
        }
        if (extras.getString("goto_type", "").isNotEmpty()) {
            handleGotoTypeExtras(extras)
            return
        }
        homeViewModel.checkJumpData(extras)
    }

    override fun viewStart() {
        // The cast requires the current tab's fragment to implement ITrack, or to be absent, in
        // which case the call is skipped.
        val track = supportFragmentManager.findFragmentByTag((homeViewModel.uiState.value.currentTab.toString())) as ITrack?
        if (track != null) {
            track.viewStart()
        }
    }

    override fun viewStop() {
        val track = supportFragmentManager.findFragmentByTag((homeViewModel.uiState.value.currentTab.toString())) as ITrack?
        if (track != null) {
            track.viewStop()
        }
    }

    override fun viewName(): String {
        return "HomeActivity"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the key that onCreate copies into the bundle passed to super and reads back to
        // restore the tab.
        outState.putInt("state_save_selected_index", homeViewModel.uiState.value.currentTab.id)
        super.onSaveInstanceState(outState)
    }


    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val currentFragment = supportFragmentManager.findFragmentByTag(homeViewModel.uiState.value.currentTab.toString())
        // Only a missing fragment or either BaseFragment type lets super handle the key. Any other
        // fragment, such as a ReactFragment, makes this return true and consume the event.
        when (currentFragment) {
            null -> return super.onKeyUp(keyCode, event)
            is BaseFragment -> return super.onKeyUp(keyCode, event)
            is com.zenreno.smart.refactor.ui.BaseFragment -> return super.onKeyUp(keyCode, event)
            else -> return true
        }
    }

    companion object {
        @JvmStatic
        fun handleSubPageAppear(entry: Fragment?, visible: Boolean) {
            // A null entry, or one that is not VisibilityAware, is ignored; otherwise the flag
            // picks onPageAppear or onPageDisappear.
            if (entry is VisibilityAware) {
                Logger2.d("HomeActivity", "handleSubPageAppearEvent: $visible")
                if (visible) {
                    entry.onPageAppear()
                } else {
                    entry.onPageDisappear()
                }
            }
        }
    }
}
