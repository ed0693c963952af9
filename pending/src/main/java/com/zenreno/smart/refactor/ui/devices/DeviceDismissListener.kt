/*
 * When the dialog closes, it calls OooOOOO on the React root view, then detaches the holder's
 * instance from the fragment's host activity only if the holder reports it is attached, and
 * releases the holder in either case.
 */
package com.zenreno.smart.refactor.ui.devices

import android.content.DialogInterface
import com.facebook.react.ReactRootView
import com.zenreno.smart.react.ReactDeviceHolder
import kotlin.jvm.internal.Ref

class DeviceDismissListener(
    val reactRootView: ReactRootView,
    val bridgeRef: Ref.ObjectRef<*>,
    val fragment: DevicesFragmentV2
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        reactRootView.OooOOOO()
        if ((bridgeRef.element as ReactDeviceHolder).isAttached()) {
            (bridgeRef.element as ReactDeviceHolder).getInstance()
                .detach(fragment.getHostActivity())
        }
        (bridgeRef.element as ReactDeviceHolder).release()
    }
}
