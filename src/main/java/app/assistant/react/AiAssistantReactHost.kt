/*
 * Configures the React Native host for the assistant plugin: bundle location, registered packages,
 * entry component and developer support. getPackages builds the AssistantReactPackage that
 * createReactInstanceManager later wires the manager into, so getPackages must run first.
 */
package app.assistant.react

import android.util.Log
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.SdkPackageList
import com.reactnativecommunity.webview.CommunityReactPackage
import com.solmevio.maps.TypedReactPackage
import com.zenreno.smart.SmartAppBase
import com.zenreno.smart.react.ReactNativeHostBase
import com.zenreno.smart.refactor.data.repo.plugins.FeatureResource
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.refactor.debug.PluginDebugPackageManager
import app.logging.Logger2

/**
 * AI助手的react host
 *
 */
internal class AiAssistantReactHost(smartAppBase: SmartAppBase,
    private val pluginInfo: FeatureResource,
    private val pluginRepository: PluginResourceRepository,
    private var casesurveyDatabase: ((String) -> Unit)?
) : ReactNativeHostBase(smartAppBase) {
    //开启debug模式
    var developerSupportEnabled: Boolean = false

    //功能package
    private lateinit var featurePackage: AssistantReactPackage

    override fun getMainComponentName(): String {
        return mainComponentName
    }

    /**
     * Drops the callback from both host and package so neither keeps it; the isInitialized check
     * avoids an exception when getPackages never ran.
     */
    override fun clear() {
        casesurveyDatabase = null
        if (::featurePackage.isInitialized) {
            featurePackage.casesurveyDatabase = null
        }
        super.clear()
    }

    /**
     * featurePackage is assigned only in getPackages, so reading it here throws unless that ran
     * first; the package copies the manager into system modules it creates later.
     */
    override fun createReactInstanceManager(): ReactInstanceManager {
        val reactInstanceManager = super.createReactInstanceManager()
        featurePackage.reactInstanceManager = reactInstanceManager
        featurePackage.rrAppSysModule?.reactInstanceManager = reactInstanceManager
        return reactInstanceManager
    }

    /**
     * Uses the bundle path the repository reports for this plugin, falling back to the assets path
     * when that is null or empty.
     */
    override fun getJSBundleFile(): String? {
        val resourceInfo = pluginRepository.findPluginInfo(pluginInfo, true)
        val fileBundle = resourceInfo?.indexBundlePath
        Log.i("BoxRNHost", "fileBundle: $fileBundle")
        if (fileBundle.isNullOrEmpty()) {
            Logger2.logInfo(
                "BoxRNHost", "useAssetsBundle"
            )
            return pluginRepository.assetsPath(pluginInfo)
        }
        return fileBundle
    }

    override fun getJSMainModuleName(): String = "index"

    //RN入口组件名
    private val mainComponentName = "AIAssistantContent"

    /**
     * Each call replaces featurePackage with a new package holding the current callback; the three
     * listed packages precede the appended SDK packages.
     */
    override fun getPackages(): MutableList<ReactPackage> {
        featurePackage = AssistantReactPackage()
        featurePackage.casesurveyDatabase = casesurveyDatabase
        val packages = SdkPackageList(application).packages
        return mutableListOf<ReactPackage>(
            TypedReactPackage(
                13,
            ), featurePackage, CommunityReactPackage(1),
        ).apply {
            addAll(packages)
        }
    }

    /**
     * Returns true only when the flag is set and the debug package manager reports no available
     * plugin for this feature type.
     */
    override fun getUseDeveloperSupport(): Boolean {
        if (!developerSupportEnabled || PluginDebugPackageManager.isAppFeaturePluginAvailable(application, pluginInfo.featureType)
        ) {
            return false
        }
        return true
    }
}
