/*
 * Shows an offline-map React Native page inside a dialog. It finds a close image and a
 * ReactRootView, builds a React host for the given device, and starts the "App" component with
 * initial props that select OffLineMapPage and pass the map data and light/dark background
 * colours. Closing dismisses the dialog. When the root view detaches, the React app is unmounted
 * and its instance manager is destroyed. A missing view causes a NullPointerException that names
 * it.
 */
package com.zenreno.smart.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.zenreno.smart.SmartAppBase
import androidx.core.os.bundleOf
import com.facebook.react.ReactRootView
import com.zenreno.smart.utils.AppPreferences as SharedPrefUtil
import com.zenreno.smart.sdk.DeviceSummary as BindResult
import popup.DialogView
import com.zenreno.smart.react.MainReactNativeHost as ReactHostBuilder
import viewlookup.ViewLookup as ChildViewFinder

class OfflineMapDialogCallback(
    private val device: BindResult,
    private val fragment: DevicesFragment,
    private val mapData: String
) : (View?, DialogView) -> Unit {
    override fun invoke(view: View?, p2: DialogView) {
        val nonNullView = view ?: return
        // id of the first child view that could not be found
        var missingId = 2131296764
        val closeView = ChildViewFinder.findChildViewById(nonNullView, 2131296764) as ImageView?
        if (closeView != null) {
            missingId = 2131297066
            val reactRootView = ChildViewFinder.findChildViewById(nonNullView, 2131297066) as ReactRootView?
            if (reactRootView != null) {
                closeView.setOnClickListener {
                    p2.dismiss()
                }
                // requireActivity throws if the fragment is not attached; the value used here is
                // the application cast to SmartAppBase.
                val hostActivity = fragment.requireActivity().application as SmartAppBase
                val builder = ReactHostBuilder(
                    hostActivity
                )
                builder.device = device
                // Debug mode is on only when the "rn-debug" flag is set and "rn_debug_type" equals
                // 2; any other type leaves it off.
                builder.debugMode = SharedPrefUtil.getMiscBoolean(hostActivity, "rn-debug")
                        && SharedPrefUtil.getMiscInt(hostActivity, "rn_debug_type") == 2
                // The manager is kept in a local variable so that the detach listener destroys the
                // same instance this view was started with.
                val hostLifecycle = builder.reactInstanceManager
                reactRootView.startReactApplication(
                    hostLifecycle, "App",
                    Bundle().apply {
                        // The props nest as initialPage{name, data{mapData, backgroundColor{dark,
                        // light}}}.
                        putBundle("initialPage", bundleOf("name" to "OffLineMapPage").apply {
                            putBundle("data", bundleOf("mapData" to mapData).apply {
                                putBundle("backgroundColor", Bundle().apply {
                                    putString("dark", "#1C1C1CFF")
                                    putString("light", "#FFFFFFFF")
                                })
                            })
                        })
                    }
                )
                reactRootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}

                    // The listener removes itself first, so a later reattach and detach cannot
                    // unmount or destroy a second time.
                    override fun onViewDetachedFromWindow(v: View) {
                        reactRootView.removeOnAttachStateChangeListener(this)
                        reactRootView.unmountReactApplication()
                        hostLifecycle.destroy()
                    }
                })
                return
            }
        }
        // Reached only if the close image or the React root view was not found.
        throw NullPointerException("Missing required view with ID: " + nonNullView.resources.getResourceName(missingId))
    }
}
