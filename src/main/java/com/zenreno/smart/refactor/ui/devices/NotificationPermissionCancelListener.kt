/*
 * Logs a close event only when no dialog button has set permissionHandled. It always resets the
 * devices dialog state.
 */
package com.zenreno.smart.refactor.ui.devices

import android.content.DialogInterface
import com.zenreno.smart.activity.GeneralUtils
import kotlin.jvm.internal.Ref

class NotificationPermissionCancelListener(
    private val permissionHandled: Ref.BooleanRef,
    private val fragment: DevicesFragmentV2,
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        // Only a cancel without a button choice counts as "close"
        if (!permissionHandled.element) {
            GeneralUtils.trackEvent(
                "notify_permission_close",
                "notify_permission_close",
                true
            )
        }
        // Runs whether or not the close was logged.
        fragment.devicesViewModel.resetDialogState()
    }
}
