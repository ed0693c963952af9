/*
 * Shows a step that asks the user to reset the device's Wi-Fi. onCreate inflates the layout,
 * checks each required view and binds them along with the toolbar, then reads the "device" extra.
 * With a device present, the product image is loaded by model. The next button then opens
 * AddDeviceScanMultiActivity with FLAG_ACTIVITY_CLEAR_TOP and sets BindFlowState.source to 3. A
 * missing device only logs a warning, leaving the button without a handler.
 */
package com.zenreno.smart.bind.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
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
import com.zenreno.smart.sdk.bean.ProductSimple
import com.zenreno.smart.sdk.misc.ProductIconLoader
import com.zenreno.smart.widget.ShadowableConstraintLayout
import scan.ScanDevice
import databinding.AddDeviceResetWifiBinding
import databinding.ToolbarBinding
import source.BindSourceHolder as BindFlowState

class AddDeviceResetWifiActivity : BaseActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The throwaway FrameLayout only supplies layout params. The view stays detached until
        // setContentView.
        val root = layoutInflater.inflate(R.layout.add_device_reset_wifi, FrameLayout(this), false)
        // 依次查找布局中的必需控件，缺失时抛出异常
        var missingId = 2131296470
        val btnNext: Button? = ViewBindings.findChildViewById(root, 2131296470)
        if (btnNext != null) {
            missingId = R.id.image
            val image: SimpleDraweeView? = ViewBindings.findChildViewById(root, R.id.image)
            if (image != null) {
                missingId = R.id.scrollView
                val scrollView: ScrollView? = ViewBindings.findChildViewById(root, R.id.scrollView)
                if (scrollView != null) {
                    missingId = R.id.text
                    val text: TextView? = ViewBindings.findChildViewById(root, R.id.text)
                    if (text != null) {
                        missingId = 2131297571
                        val toolbarView: View? = ViewBindings.findChildViewById(root, 2131297571)
                        if (toolbarView != null) {
                            // Unlike the other add-device screens, this toolbar binding is kept
                            // and passed into AddDeviceResetWifiBinding.
                            val toolbar = ToolbarBinding.bind(toolbarView)
                            // The layout's root must be a ShadowableConstraintLayout, or the cast
                            // throws ClassCastException.
                            val layout = root as ShadowableConstraintLayout
                            val binding =
                                AddDeviceResetWifiBinding(layout, btnNext, image, scrollView, text, toolbar, 0)
                            setContentView(layout)
                            initViews()
                            setTitle(2131821131)
                            setupToolbar(null)
                            val product = intent.getParcelableExtra<ProductSimple>("product")
                            val device = intent.getParcelableExtra<ScanDevice?>("device")
                            val qrcode = intent.getBooleanExtra("qrcode", false)

                            // The warning uses a tag that differs from the class name, so log
                            // searches must use this exact string.
                            if (device == null) {
                                Logger2.warn("AddDeviceHelpResetWifiActivity", "device is null")
                                return
                            }

                            // 按型号加载产品图片
                            ProductIconLoader.loadProductImage(device.model, ProductImageSetter(binding, 2))

                            btnNext.clicks {
                                val intent = Intent(this, AddDeviceScanMultiActivity::class.java)
                                // If AddDeviceScanMultiActivity is already in the task, CLEAR_TOP
                                // closes the activities above it, this one included, instead of
                                // stacking a second scan screen.
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(intent)
                                ActivityLauncher.setTransition(this, ActivityLauncher.TRANSITION_SLIDE)
                                // This runs after startActivity returns. The new activity is
                                // created later on the main thread, so by the time it starts the
                                // source value is already 3.
                                BindFlowState.source = 3
                            }
                            return
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. missingId names that view; for example, a
        // missing text view reports R.id.text.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    // AgreementActivity 时返回空名称
    override fun viewName(): String {
        return if ((this as Any) !is AgreementActivity) "AddDeviceResetWifiActivity" else ""
    }
}
