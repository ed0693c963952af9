/*
 * Hosts a React Native plugin container inside a fragment and supplies its ReactNativeHost. The
 * host is an IntelligentNativeHost that is built on first request and wired to the injected plugin
 * repository, PluginFeatureResource and a close listener. When the React side closes the container
 * under HomeActivity, the listener hides the container's parent view, reports it invisible through
 * IntelligentModule and runs closeCallback. Under any other activity it finishes that activity.
 * Visibility reports reach JavaScript only once a React context and the module exist.
 */
package com.zenreno.smart.refactor.ui.plugins.fragment

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView
import com.zenreno.smart.AppHolder
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.data.repo.plugins.PluginFeatureResource
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.refactor.ui.plugins.modules.DefaultPluginSource
import com.zenreno.smart.refactor.ui.plugins.modules.IntelligentModule
import com.zenreno.smart.refactor.ui.plugins.modules.PluginSource
import com.zenreno.smart.utils.PreferenceUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import reacthost.IntelligentNativeHost

@AndroidEntryPoint
class IntelligentRNBoxFragment : BaseFragment() {
    companion object {
        const val defaultFlag = 0
    }
    /**
     * Set from the base class's onCreateView; the close listener hides this view's parent, and a
     * null view leaves nothing hidden.
     */
    private var rootView: View? = null
    /**
     * Runs only on the HomeActivity close path, after the container is hidden and reported
     * invisible.
     */
    var closeCallback: (() -> Unit)? = null

    // 插件资源管理仓库
    @Inject
    lateinit var pluginResourceRepository: PluginResourceRepository
    /**
     * Built on first access, so pluginResourceRepository must already be injected; reading the
     * lateinit field earlier throws.
     */
    private val nativeHost
            by lazy {
                val closeListener: (String) -> Unit = {
                    // 如果是 HomeActivity，则隐藏当前 React 容器视图的 parent
                    if (requireActivity() is HomeActivity) {
                        (rootView?.parent as? ViewGroup)?.visibility = View.INVISIBLE
                        notifyContainerVisible(false, containerSource, null)
                        closeCallback?.invoke()
                    } else {
                        // 其他Activity 直接finish
                        requireActivity().finish()
                    }
                }
                val application = AppHolder.getApplication() as Application
                IntelligentNativeHost(
                    application,
                    PluginFeatureResource,
                    pluginResourceRepository,
                    closeListener
                ).apply {
                    // Debugging needs both preferences: rn-debug true and rn_debug_type equal to
                    // 1, so rn-debug true with type 2 leaves it off.
                    debugEnabled =
                        PreferenceUtils.getBoolean(
                            application,
                            "rn-debug"
                        ) && PreferenceUtils.getInt(
                            application,
                            "rn_debug_type"
                        ) == 1
                }
            }

    /**
     * Reported as the source when the close listener hides the container.
     */
    private var containerSource: PluginSource = DefaultPluginSource
        private var containerTag: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            rootView = it
            // Set OnHierarchyChangeListener when the root is created
            (rootView as? ReactRootView)?.setOnHierarchyChangeListener(object :
                ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                }
                override fun onChildViewRemoved(parent: View?, child: View?) {
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) { }

    /**
     * The first call here forces the lazy host to be created.
     */
    override fun reactNativeHost(): ReactNativeHost {
        return nativeHost
    }
    fun notifyContainerVisible(
        visible: Boolean,
        source: PluginSource,
        tag: String?,
    ) {
        // Each step is nullable: with no instance manager, no current React context yet, or no
        // IntelligentModule registered, the event is dropped without error.
        reactNativeHost()
            .let { host ->
                host.reactInstanceManager?.let { reactInstanceManager ->
                    reactInstanceManager.currentReactContext?.let { reactContext ->
                        reactContext.getNativeModule(IntelligentModule::class.java)?.sendContainerVisible(visible, source, tag)
                    }
                }
            }
    }
}
