/*
 * Fills a dialog with a React Native view: after finding its close button and container, it reuses
 * or creates a React host for the device and starts an application named App whose initialPage
 * props carry the map data and dark and light background colours. The root view is added to the
 * container only after 2000 ms, and only if the dialog is still open then. Dismissing the dialog
 * sets a shared flag, calls rootView.OooOOOO, calls OooOO0 with the fragment's deviceKey while the
 * host is running, and always releases the host.
 */
package com.zenreno.smart.refactor.ui.devices

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.react.ReactRootView
import databinding.OfflineMapBinding
import com.zenreno.smart.react.ReactHostFactory
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.extensions.setSafeClickListener
import com.zenreno.smart.sdk.Device
import com.zenreno.smart.widget.circledialog.CircleDialog

class OfflineMapDialogCallback(
    private val device: RRDeviceBeanV2,
    private val fragment: DevicesFragmentV2,
    private val mapData: String,
) : Function2<View?, CircleDialog, Unit> {

    override fun invoke(p1: View?, circle: CircleDialog) {
        val bindSafe = p1 ?: return
        // Look up the required child views; the id of the first missing one is reported
        var missingId = 2131296820
        val ivClose = kotlin.reflect.full.OooO00o.OooOOOO(2131296820, bindSafe) as ImageView?
        if (ivClose != null) {
            missingId = 2131297106
            val layout = kotlin.reflect.full.OooO00o.OooOOOO(2131297106, bindSafe) as FrameLayout?
            if (layout != null) {
                // The binding wraps the views already found; the cast throws ClassCastException if
                // the root is not a ConstraintLayout.
                val binding = OfflineMapBinding(bindSafe as ConstraintLayout, ivClose, layout)

                val sdkDevice = Device(device)
                // An existing host is reused and started only when needsStart is true; with no
                // host, createHost makes one, and no start call is made on it here.
                var host = ReactHostFactory.findHost(sdkDevice)
                host = if (host == null) {
                    ReactHostFactory.createHost(sdkDevice)
                } else {
                    if (host.needsStart) {
                        host.start()
                    }

                    host
                }

                val rootView = ReactRootView(fragment.reactContext())
                val innerMapData = mapData
                rootView.setIsFabric(true)
                val instanceManager = host.instanceManager()

                // Props nest as initialPage { name = OffLineMapPage, data { mapData,
                // backgroundColor { dark, light } } }.
                val reactNativeInitializationProps = Bundle()
                val initialPage = Bundle()
                initialPage.putString("name", "OffLineMapPage")

                val data = Bundle()
                data.putString("mapData", innerMapData)

                val backgroundColor = Bundle()
                backgroundColor.putString("dark", "#1C1C1CFF");
                backgroundColor.putString("light", "#FFFFFFFF");

                data.putBundle("backgroundColor", backgroundColor)
                initialPage.putBundle("data", data)
                reactNativeInitializationProps.putBundle(
                    "initialPage",
                    initialPage
                )
                // The application starts now, but rootView has no parent until the delayed post
                // below adds it.
                rootView.startReactApplication(instanceManager, "App", reactNativeInitializationProps)

                ivClose.setSafeClickListener {
                    circle.dismiss()
                }
                val fragment = fragment
                // The dismiss listener and the delayed runnable both capture dismissed, so a
                // dismissal within 2000 ms keeps the view from being attached and stops the
                // OooOO0o call.
                var dismissed = false
                // This replaces any dismiss listener already on circle. OooOO0 runs only while the
                // host is running, but release runs on every dismissal.
                circle.onDismissListener = DialogInterface.OnDismissListener {
                    dismissed = true
                    rootView.OooOOOO()
                    if (host.isRunning()) {
                        host.instanceManager().OooOO0(fragment.deviceKey())
                    }
                    host.release()
                }
                // Example: a dismissal 1500 ms after this call sets dismissed, so at 2000 ms the
                // runnable does nothing; with the dialog still open, rootView joins the container
                // and OooOO0o gets the deviceKey.
                layout.postDelayed({
                    if (!dismissed) {
                        binding.layout.addView(rootView)
                        host.instanceManager().OooOO0o(fragment.deviceKey())
                    }
                }, 2000L)
                return
            }
        }
        // This point is reached only when one of the two lookups returned null, and missingId
        // names that one.
        val resourceName = bindSafe.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
