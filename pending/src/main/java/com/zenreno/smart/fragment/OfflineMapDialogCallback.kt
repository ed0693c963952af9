package com.zenreno.smart.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import appstate.ActivityStateHelper
import bundles.BundleFactory
import com.facebook.react.ReactRootView
import com.zenreno.smart.utils.SharedPrefUtil
import common.BindResult
import dialog.DialogView
import reactnative.ReactHostBuilder
import viewutil.ChildViewFinder

/**
 * Shows a React page inside the dialog; throws if the close icon or root view is missing.
 */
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
                val hostActivity = ActivityStateHelper.getApplication()
                val builder = ReactHostBuilder(
                    hostActivity, null
                )
                builder.device = device
                // Debug mode needs both the rn-debug flag set and rn_debug_type equal to 2; if
                // either is unset, it is off.
                builder.isDebugMode = SharedPrefUtil.getMiscBoolean(hostActivity, "rn-debug", false)
                        && SharedPrefUtil.getMiscInt(hostActivity, "rn_debug_type") == 2
                val hostLifecycle = builder.createInstanceManager()
                // Starts the App component on OffLineMapPage, passing mapData plus the dark and
                // light background colours as nested bundles.
                reactRootView.startReactApplication(
                    hostLifecycle, "App",
                    Bundle().apply {
                        putBundle("initialPage", BundleFactory.of("name", "OffLineMapPage").apply {
                            putBundle("data", BundleFactory.of("mapData", mapData).apply {
                                putBundle("backgroundColor", Bundle().apply {
                                    putString("dark", "#1C1C1CFF")
                                    putString("light", "#FFFFFFFF")
                                })
                            })
                        })
                    }
                )
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + nonNullView.resources.getResourceName(missingId))
    }
}
