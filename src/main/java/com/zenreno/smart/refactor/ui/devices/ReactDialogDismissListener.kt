/*
 * On dialog dismissal, unmounts the React root view, notifies the host's instance manager of host
 * destruction when an instance exists, then clears the host. holderRef must hold a host by then,
 * since each access uses !!.
 */
package com.zenreno.smart.refactor.ui.devices

import android.content.DialogInterface
import com.facebook.react.ReactRootView
import com.zenreno.smart.react.MainReactNativeHost
import kotlin.jvm.internal.Ref

class ReactDialogDismissListener(
    private val rootView: ReactRootView,
    private val holderRef: Ref.ObjectRef<MainReactNativeHost?>,
    private val fragment: DevicesFragmentV2
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        rootView.unmountReactApplication()
        if (holderRef.element!!.hasInstance()) {
            holderRef.element!!.getReactInstanceManager().onHostDestroy(fragment.activity)
        }
        holderRef.element!!.clear()
    }
}
