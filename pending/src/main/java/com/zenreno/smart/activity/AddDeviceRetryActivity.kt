/*
 * Shows the Wi-Fi reset guidance screen for a device passed in the intent. It inflates and checks
 * its own views, asks the backend for reset text and a picture, and lets the user continue through
 * a confirm box and a next button. The fetched content is applied later by ResetWiFiCallback
 * through the shared binding, and the check box and button each get their own listener object. The
 * activity stays registered on the event bus from creation until destruction, and it closes itself
 * when a device bound event arrives.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenreno.sdk.R
import com.zenreno.smart.sdk.bean.ResetWiFiInfo
import com.zenreno.smart.sdk.network.Business
import com.zenreno.smart.widget.ShadowableConstraintLayout
import api.RequestBuilder
import apconfig.ApConfigParams
import databinding.ActivityAddDeviceRetryBinding
import databinding.ToolbarBinding
import events.DeviceBoundEvent
import listeners.ResetConfirmCheckedListener
import listeners.RetryNextClickListener
import logging.AppLogger
import messaging.EventBusHolder
import org.greenrobot.eventbus.Subscribe
import viewutil.ChildViews

class AddDeviceRetryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isAttachToParent is false
        val view = layoutInflater.inflate(2131492899, FrameLayout(this), false)
        // id always holds the view currently being looked up, so when any lookup returns null the
        // exception at the end reports that view's resource name.
        var id = 2131296399
        val button = ChildViews.findById<Button>(view, id)
        if (button != null) {
            id = 2131296438
            val box = ChildViews.findById<CheckBox>(view, id)
            if (box != null) {
                id = R.id.image
                val image = ChildViews.findById<SimpleDraweeView>(view, id)
                if (image != null) {
                    id = R.id.scrollView
                    val scrollView = ChildViews.findById<ScrollView>(view, id)
                    if (scrollView != null) {
                        id = R.id.text
                        val text = ChildViews.findById<TextView>(view, id)
                        if (text != null) {
                            id = R.id.toolbar
                            val toolbarView = ChildViews.findById<View>(view, id)
                            if (toolbarView != null) {
                                val toolbar = ToolbarBinding.bind(toolbarView)
                                // The root is cast without a check, so the inflated root must be a
                                // ShadowableConstraintLayout or this throws ClassCastException.
                                val layout = view as ShadowableConstraintLayout
                                val binding = ActivityAddDeviceRetryBinding(layout, button, box, image, scrollView,
                                    text, toolbar)
                                setContentView(layout)
                                setupToolbar()
                                setTitle(R.string.universal_wi_fi)
                                initViews()
                                // Registration happens before the extras are read, so a bound
                                // event can finish the screen even when no device was passed.
                                EventBusHolder.bus.register(this)

                                @Suppress("DEPRECATION")
                                val device: ApConfigParams? = intent.getParcelableExtra("device")
                                val qrCode: Boolean = intent.getBooleanExtra("qrcode", false)

                                // Without a device nothing is requested and neither listener is
                                // attached, so the check box and the button do nothing.
                                if (device == null) {
                                    AppLogger.w("AddDeviceREtryActivity", "device is null")
                                } else {
                                    // The request is keyed by the device's model, and the response
                                    // or failure is handled by ResetWiFiCallback on the same
                                    // binding.
                                    Business.getResetWiFiInfo(RequestBuilder.getInstance().resetWiFiInfo(device.model),
                                        ResetWiFiInfo::class.java, ResetWiFiCallback(binding), "getResetWiFiInfo")
                                    box.setOnCheckedChangeListener(ResetConfirmCheckedListener(binding))
                                    button.setOnClickListener(RetryNextClickListener(this, device, qrCode))
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and the message names the id that failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the bus drops its reference to the destroyed
        // activity.
        EventBusHolder.bus.unregister(this)
    }

    /**
     * 绑定设备状态变化的事件
     */
    @Subscribe
    fun onDeviceBound(event: DeviceBoundEvent) {
        // Any bound event closes this screen, and the event's contents are not inspected.
        finish()
    }


    override fun viewName(): String {
        return if ((this as Any) is AccountConfirmActivity) "" else "AddDeviceRetryActivity"
    }
}
