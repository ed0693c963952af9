/*
 * Hosts the assistant's React Native screen on top of BaseRNBoxFragment, supplying its own React
 * Native host. The host is created lazily from the application, the assistant feature and the
 * injected plugin repository, and its close callback depends on the activity. Inside HomeActivity
 * the callback hides the container and tells JS it is hidden; anywhere else it finishes the
 * activity. Visibility reports reach JS through the IntelligentModule native module of the current
 * React context. The root view is kept so the callback can hide its parent.
 */
package app.marketing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactContext
import com.zenreno.smart.SmartAppBase
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.activity.ViewBindingSupplier
import com.zenreno.smart.refactor.data.repo.plugins.IntelligentFeature
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.refactor.ui.plugins.modules.HomeCardType
import com.zenreno.smart.refactor.ui.plugins.modules.IntelligentModule
import com.zenreno.smart.refactor.ui.plugins.modules.UndefinedType
import app.assistant.react.AiAssistantReactHost
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ReactPluginFragment : BaseRNBoxFragment() {
    @Inject
    lateinit var pluginRepo: PluginResourceRepository

    // Read from the fragment arguments in onCreate
    var preloadedHidden = false

    var hostActivity: ViewBindingSupplier? = null
    var pluginName: String? = null

    /**
     * The close callback reports this value; refreshContent passes its own cardType to JS but
     * never stores it here.
     */
    var moduleType: HomeCardType = UndefinedType.UNDEFINED

    private var rootView: View? = null

    private val assistantHost: AiAssistantReactHost by lazy {
        // The assistant bundle is the intelligent feature plugin; pluginName only travels to JS
        // as the extra parameter of the visibility event.
        AiAssistantReactHost(
            requireActivity().application as SmartAppBase,
            IntelligentFeature.ASSISTANT,
            pluginRepo,
        ) { _ ->
            if (requireActivity() is HomeActivity) {
                (rootView?.parent as? ViewGroup)?.visibility = View.INVISIBLE
                // The hidden report uses the stored moduleType and a null source.
                notifyContainerVisible(false, moduleType, null)
                hostActivity?.invoke()
            } else {
                // Outside HomeActivity, closing the assistant ends the whole activity.
                requireActivity().finish()
            }
        }
    }

    /**
     * The first call creates the host, so pluginRepo must already be injected and the fragment
     * attached.
     */
    override fun getReactNativeHost(): ReactNativeHost = assistantHost

    // Shown again for another card or extra parameter: JS is told the container is visible.
    fun refreshContent(visible: Boolean, cardType: HomeCardType, extraParam: String?) {
        notifyContainerVisible(visible, cardType, extraParam)
    }

    // Reports the container's visibility to the RN side through IntelligentModule
    fun notifyContainerVisible(visible: Boolean, cardType: HomeCardType, source: String?) {
        // Each step is null-safe: before a React context exists, the event is dropped, not queued.
        val reactInstanceManager: ReactInstanceManager? = reactNativeHost.reactInstanceManager
        val currentReactContext: ReactContext? = reactInstanceManager?.currentReactContext
        currentReactContext?.getNativeModule(IntelligentModule::class.java)
            ?.sendContainerVisible(visible, cardType, source)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give false.
        preloadedHidden = arguments?.getBoolean("arg_preloaded_hidden", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The listener is attached only when the base class returns a ReactRootView.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        rootView = view
        (rootView as? ReactRootView)?.setOnHierarchyChangeListener(
            object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                    // Each added child makes the parent request a new layout pass; removals do
                    // nothing.
                    parent?.requestLayout()
                }

                override fun onChildViewRemoved(parent: View?, child: View?) = Unit
            },
        )
        return rootView
    }
}
