/*
 * Shows the message center React Native screen and feeds page tracking. Visibility hooks become JS
 * device events sent through the current React context, and a ViewTimeObserver made in
 * onViewCreated supplies the stay time.
 */
package com.zenreno.smart.refactor.ui.inbox

import android.os.Bundle
import android.view.View
import com.facebook.react.ReactNativeHost
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.zenreno.smart.refactor.data.repo.plugins.MessageCenterFeature
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.sdk.track.ViewTimeObserver
import com.zenreno.smart.sdk.track.inter.ITrackV2
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects
import javax.inject.Inject

@AndroidEntryPoint
class MessageCenterFragment : HiltReactFragment(), ITrackV2, VisibilityAware {

    var stayTracker: ViewTimeObserver? = null

    val trackEnabled = true

    val pageName = "MessageCenter"

    /**
     * Built on first read, which needs an attached activity and an injected pluginRepo.
     */
    val nativeHostLazy: Lazy<MessageCenterReactNativeHost> = lazy {
        MessageCenterReactNativeHost(requireActivity().application, MessageCenterFeature.MESSAGE_CENTER, pluginRepo)
    }

    companion object {
        /**
         * Shared by all instances; LAUNCH_PARAMS reads it on each access, and when null the bundle
         * has no page key.
         */
        @JvmField
        var tag: String? = null

        /** Initial props of the message center root: the page a message link asked for ([tag]). */
        val LAUNCH_PARAMS: Bundle get() = Bundle().apply { tag?.let { putString("page", it) } }
    }

    override fun getReactNativeHost(): ReactNativeHost = nativeHostLazy.value

    @Inject
    lateinit var pluginRepo: PluginResourceRepository

    override fun viewIdentifier(): String = pageName

    override fun onPageAppear() {
        // Does nothing if no React context exists yet, so an early appear event is dropped.
        getEventEmitter()?.emit("MessageCenterWillAppear", null)
    }

    override fun onPageDisappear() {
        getEventEmitter()?.emit("MessageCenterWillDisappear", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stayTracker =
            ViewTimeObserver(this, Objects.requireNonNull(lifecycle))
    }

    override fun isTrackingEnabled(): Boolean = trackEnabled

    /**
     * Null while the delegate, instance manager or current React context is missing.
     */
    fun getEventEmitter(): DeviceEventManagerModule.RCTDeviceEventEmitter? {
        reactDelegate?.reactInstanceManager?.currentReactContext?.let { context ->
            return context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        }
        return null
    }

    override fun staySecond(): Int {
        // Zero until onViewCreated creates the tracker.
        return stayTracker?.stayMillis ?: 0
    }

}
