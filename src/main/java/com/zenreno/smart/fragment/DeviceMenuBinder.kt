/*
 * Wires up a device's popup menu. invoke looks up the cancel, unbind, detail and rename views and
 * attaches click handlers, which are the static companion functions. Shared devices have their
 * rename and detail entries hidden, and only owned devices get a rename handler. Each handler
 * opens an activity or dialog through the host's deviceManipulator and then dismisses the popup.
 * onUnbindConfirmed reloads the host's device list from the server.
 */
package com.zenreno.smart.fragment

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zenreno.smart.R
import com.zenreno.smart.activity.SharedDeviceDetailInformationActivity
import com.zenreno.smart.model.DeviceManipulator
import com.zenreno.smart.utils.DialogUtil

import rename.DeviceRenameListener
import unbind.DeviceUnbindListener
import com.zenreno.smart.sdk.DeviceSummary as BindResult
import com.zenreno.smart.sdk.track.TrackHelper
import popup.DialogView
import callback.UnbindCallback

class DeviceMenuBinder(
    private val device: BindResult,
    private val fragment: DeviceMenuHost
) : Function2<View?, DialogView, Unit> {

    override fun invoke(v: View?, dialog: DialogView) {
        // A null view binds nothing and leaves the dialog untouched.
        if (v == null) {
            return
        }
        // Every menu view is required; the first missing one is reported by its resource name
        var missingId = android.R.id.button2
        // missingId is advanced before each lookup, so it already names the view being looked up.
        // For example, if tv_detail is absent, the nesting falls through with missingId equal to
        // R.id.tv_detail.
        val tvCancel: TextView? = v.findViewById(android.R.id.button2)
        if (tvCancel != null) {
            missingId = R.id.tv_unbind
            val tvUnbind: TextView? = v.findViewById(R.id.tv_unbind)
            if (tvUnbind != null) {
                missingId = R.id.tv_detail
                val tvDetail: TextView? = v.findViewById(R.id.tv_detail)
                if (tvDetail != null) {
                    missingId = R.id.tv_rename
                    val tvRename: TextView? = v.findViewById(R.id.tv_rename)
                    if (tvRename != null) {
                        val llMenuContainer = v as LinearLayout
                        tvCancel.setOnClickListener { onCancelClick(dialog, it) }
                        // For shared devices tvDetail is hidden but still gets a listener below.
                        // That listener cannot fire while the view is GONE.
                        if (device.isShared()) {
                            tvRename.visibility = View.GONE
                            tvDetail.visibility = View.GONE
                        } else {
                            tvRename.setOnClickListener { onRenameClick(fragment, device, dialog, it) }
                        }
                        tvDetail.setOnClickListener { onDetailClick(fragment, device, dialog, it) }
                        tvUnbind.setOnClickListener { onUnbindClick(fragment, device, dialog, it) }
                        return
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        @JvmStatic
        fun onCancelClick(dialog: DialogView, v: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDetailClick(fragment: DeviceMenuHost, device: BindResult, dialog: DialogView, v: View) {
            SharedDeviceDetailInformationActivity.start(fragment.deviceManipulator.hostActivity, device.did)
            dialog.dismiss()
        }

        @JvmStatic
        fun onRenameClick(fragment: DeviceMenuHost, device: BindResult, dialog: DialogView, v: View) {
            val manipulator: DeviceManipulator = fragment.deviceManipulator
            // The same maximum length limits the input dialog and is also handed to
            // DeviceRenameListener.
            val maxLength = manipulator.hostActivity.resources.getInteger(R.integer.max_device_name_length)
            val activity: Activity = manipulator.hostActivity
            // The title, current name, hint text and length limit come first. The rename itself is
            // left to the listener once the user submits.
            DialogUtil.showInputDialog(
                activity, 2131755571, device.name, activity.getString(2131755293), maxLength,
                DeviceRenameListener(manipulator, maxLength, device)
            )
            TrackHelper.trackSimpleEvent("DeviceManagement", "Click_rename_device")
            dialog.dismiss()
        }

        @JvmStatic
        fun onUnbindClick(fragment: DeviceMenuHost, device: BindResult, dialog: DialogView, v: View) {
            val manipulator: DeviceManipulator = fragment.deviceManipulator
            // The two branches differ only in the first message id and in the last argument to
            // DeviceUnbindListener: 0 for a shared device, 1 for an owned one.
            val callback = UnbindCallback(fragment)
            if (device.isShared()) {
                DialogUtil.showConfirmDialog(
                    manipulator.hostActivity, 2131755601, 2131755172, true,
                    DeviceUnbindListener(manipulator, device, callback, 0)
                )
            } else {
                DialogUtil.showConfirmDialog(
                    manipulator.hostActivity, 2131755173, 2131755172, true,
                    DeviceUnbindListener(manipulator, device, callback, 1)
                )
            }
            // The popup is closed right after the confirm dialog is shown, without waiting for the
            // user's answer.
            dialog.dismiss()
        }

        @JvmStatic
        fun onUnbindConfirmed(fragment: DeviceMenuHost, device: BindResult) {
            // Refetches the whole list through the view model instead of removing just this
            // device.
            fragment.viewModel.getDataFromServer()
        }
    }
}
