/*
 * Shows a retry step for a device passed in by start together with a QR code flag. onCreate
 * inflates the layout by numeric ID, checks the required views, registers on the event bus and
 * reads both extras. It then loads the product image by model and lets the agreement checkbox
 * enable the next button. Next opens AddDeviceWiFiActivity with the device and flag under
 * "config_ap" and "config_qrcode" and leaves this screen open. The screen finishes only when a
 * DeviceBoundEvent arrives, and unregisters in onDestroy.
 */
package com.zenreno.smart.bind.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.logging.Logger2
import com.bumptech.glide.load.model.ProductImageSetter
import com.facebook.drawee.view.SimpleDraweeView
import launcher.ActivityLauncher
import com.horcrux.svg.R
import com.zenreno.smart.activity.AgreementActivity
import com.zenreno.smart.activity.BaseActivity2
import com.zenreno.smart.refactor.extensions.clicks
import com.zenreno.smart.sdk.EventBusHelper
import com.zenreno.smart.sdk.misc.ProductIconLoader
import com.zenreno.smart.widget.ShadowableConstraintLayout
import scan.ScanDevice
import databinding.AddDeviceConfirmBinding
import databinding.ToolbarBinding
import events.DeviceBoundEvent
import org.greenrobot.eventbus.Subscribe

class AddDeviceRetryActivity : BaseActivity2() {

    companion object {
        const val defaultIndex = 0

        /** The reset check of a device whose code the QR code dialog scanned; [qrcode]: it pairs the QR code way. */
        @JvmStatic
        fun start(context: android.content.Context, device: scan.ScanDevice, qrcode: Boolean) {
            // onCreate reads these back under the same keys, "device" and "qrcode".
            context.startActivity(Intent(context, AddDeviceRetryActivity::class.java).putExtra("device", device).putExtra("qrcode", qrcode))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is given by raw ID. Its root must still be a ShadowableConstraintLayout for
        // the cast further down to succeed.
        val root = layoutInflater.inflate(2131492901, FrameLayout(this), false)
        // 依次查找布局中的必需控件，缺失时抛出异常
        var missingId = 2131296470
        val btnNext: Button? = ViewBindings.findChildViewById(root, 2131296470)
        if (btnNext != null) {
            missingId = 2131296568
            val cbAgree: CheckBox? = ViewBindings.findChildViewById(root, 2131296568)
            if (cbAgree != null) {
                missingId = R.id.image
                val image: SimpleDraweeView? = ViewBindings.findChildViewById(root, R.id.image)
                if (image != null) {
                    missingId = R.id.scrollView
                    // The ScrollView is only checked for presence and is not passed to the
                    // binding.
                    if (ViewBindings.findChildViewById<ScrollView>(root, R.id.scrollView) != null) {
                        missingId = R.id.text
                        val text: TextView? = ViewBindings.findChildViewById(root, R.id.text)
                        if (text != null) {
                            missingId = 2131297571
                            val toolbarView: View? = ViewBindings.findChildViewById(root, 2131297571)
                            if (toolbarView != null) {
                                // The toolbar binding is built only so that a bad toolbar fails
                                // here. It is not kept.
                                ToolbarBinding.bind(toolbarView)
                                val layout = root as ShadowableConstraintLayout
                                val binding = AddDeviceConfirmBinding(layout, btnNext, cbAgree, image, text, 0)
                                setContentView(layout)
                                initViews()
                                setTitle(2131820842)
                                setupToolbar(null)

                                // Registration comes before the device check, so an early return
                                // still lets a DeviceBoundEvent close this screen.
                                EventBusHelper.eventBus?.register(this)
                                val device = intent.getParcelableExtra<ScanDevice>("device")
                                // If the extra is absent, false is used, so callers that skip
                                // start get the non-QR path.
                                val qrcode = intent.getBooleanExtra("qrcode", false)
                                // Returning here leaves the next button with no handler and no
                                // image.
                                if (device == null) {
                                    Logger2.warn(
                                        "AddDeviceREtryActivity", "device is null"
                                    )
                                    return
                                }

                                // 按型号加载产品图片
                                ProductIconLoader.loadProductImage(device.model, ProductImageSetter(binding, 3))

                                // The button's enabled state only follows the checkbox after its
                                // first change; before that the layout's state applies.
                                cbAgree.setOnCheckedChangeListener { _, isChecked ->
                                    btnNext.isEnabled = isChecked
                                }

                                // This screen is not finished, so pressing back from the Wi-Fi
                                // step returns here with the checkbox as the user left it.
                                btnNext.clicks {
                                    val intent = Intent(this, AddDeviceWiFiActivity::class.java)
                                    // The extra keys differ from this screen's own, so
                                    // AddDeviceWiFiActivity must read "config_ap" and
                                    // "config_qrcode".
                                    intent.putExtra("config_ap", device)
                                    intent.putExtra("config_qrcode", qrcode)
                                    startActivity(intent)
                                    ActivityLauncher.setTransition(this, ActivityLauncher.TRANSITION_SLIDE)
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. missingId holds the ID assigned just before
        // that lookup.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering keeps the event bus from holding the destroyed activity.
        EventBusHelper.eventBus?.unregister(this)
    }

    @Subscribe
    fun onDeviceBound(event: DeviceBoundEvent) {
        // Any DeviceBoundEvent closes this screen; the event is not matched against the device
        // being retried.
        finish()
    }

    // AgreementActivity 时返回空名称
    override fun viewName(): String {
        return if ((this as Any) !is AgreementActivity) "AddDeviceRetryActivity" else ""
    }
}
