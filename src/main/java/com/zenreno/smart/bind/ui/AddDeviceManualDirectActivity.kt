/*
 * Shows a confirmation step for adding a device by hand. onCreate inflates the layout, checks
 * every required view and then reads the "product" and "device" extras that start puts in. If the
 * device is already marked bound, the next button works at once and asks the permission helper for
 * request 3; onRequestPermissionsResult asks again whenever the helper handles a result. Otherwise
 * the agreement checkbox gates the button, which moves on to AddDeviceScanManualActivity only when
 * Wi-Fi is on. The screen registers on the event bus in onCreate, unregisters in onDestroy, and
 * finishes on any DeviceBoundEvent.
 */
package com.zenreno.smart.bind.ui

import android.content.Intent
import android.net.wifi.WifiManager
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
import com.zenreno.internal.common.util.DialogUtils
import com.zenreno.smart.activity.AgreementActivity
import com.zenreno.smart.activity.BaseActivity2
import com.zenreno.smart.refactor.extensions.clicks
import com.zenreno.smart.sdk.EventBusHelper
import com.zenreno.smart.sdk.bean.ProductSimple
import com.zenreno.smart.sdk.misc.ProductIconLoader
import com.zenreno.smart.utils.PermissionHelper
import com.zenreno.smart.widget.ShadowableConstraintLayout
import kotlin.LazyThreadSafetyMode
import scan.ScanDevice
import databinding.AddDeviceConfirmBinding
import databinding.ToolbarBinding
import events.DeviceBoundEvent
import org.greenrobot.eventbus.Subscribe

class AddDeviceManualDirectActivity : BaseActivity2() {

    companion object {
        const val defaultIndex = 0

        /** Opens the steps to find [product]'s device (the device to look for named after the product). */
        @JvmStatic
        fun start(activity: android.app.Activity, product: ProductSimple) {
            // The ScanDevice is built from the product alone, so onCreate can load an image by
            // model without a scan. bound is never set here, so this path takes whatever value
            // ScanDevice starts with.
            val device = ScanDevice().apply {
                model = product.model
                name = product.name
                imageUrl = product.picUrl
            }
            // onCreate reads both extras back under these same keys, "product" and "device".
            activity.startActivity(Intent(activity, AddDeviceManualDirectActivity::class.java).putExtra("product", product).putExtra("device", device))
        }
    }

    /**
     * Built on first access with no synchronization. The bound-device click handler and
     * onRequestPermissionsResult share this one instance.
     */
    val permissionHelper by lazy(LazyThreadSafetyMode.NONE) {
        PermissionHelper(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The throwaway FrameLayout only supplies layout params while inflating. attachToRoot is
        // false, so the view stays detached until setContentView.
        val root = layoutInflater.inflate(R.layout.add_device_confirm, FrameLayout(this), false)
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
                    // The ScrollView is only checked for presence. It is not passed to the
                    // binding.
                    if (ViewBindings.findChildViewById<ScrollView>(root, R.id.scrollView) != null) {
                        missingId = 2131297571
                        val toolbarView: View? = ViewBindings.findChildViewById(root, 2131297571)
                        if (toolbarView != null) {
                            // The toolbar is bound only so that a bad toolbar layout fails here.
                            // The result is discarded.
                            ToolbarBinding.bind(toolbarView)
                            missingId = 2131297648
                            val text: TextView? = ViewBindings.findChildViewById(root, 2131297648)
                            if (text != null) {
                                // The cast requires the layout's root to be a
                                // ShadowableConstraintLayout; any other root throws
                                // ClassCastException.
                                val layout = root as ShadowableConstraintLayout
                                val binding = AddDeviceConfirmBinding(layout, btnNext, cbAgree, image, text)
                                setContentView(layout)
                                initViews()
                                setTitle(2131820842)
                                setupToolbar(null)

                                // Registration happens before the extras are checked. If onCreate
                                // returns early for a missing device, onDeviceBound can still
                                // close the screen and onDestroy still unregisters.
                                EventBusHelper.eventBus?.register(this)
                                val product = intent.getParcelableExtra<ProductSimple>("product") // 可能为null
                                val scanDevice = intent.getParcelableExtra<ScanDevice>("device")
                                // Returning here leaves the next button with no click handler and
                                // the product image unloaded, so the screen shows only the layout
                                // and toolbar.
                                if (scanDevice == null) {
                                    Logger2.warn(
                                        "AddDeviceManualDirectActivity", "device is null"
                                    )
                                    return
                                }

                                // A device already bound skips the agreement step. The checkbox is
                                // hidden but keeps its space, and the button is enabled and
                                // relabelled.
                                if (scanDevice.bound) {
                                    cbAgree.visibility = View.INVISIBLE
                                    btnNext.isEnabled = true
                                    btnNext.text = getString(2131821407)
                                    btnNext.clicks {
                                        permissionHelper.request(3)
                                    }
                                } else {
                                    // The button's enabled state only follows the checkbox after
                                    // the first change, so until the user taps it the button keeps
                                    // the state set in the layout.
                                    cbAgree.setOnCheckedChangeListener { _, isChecked ->
                                        btnNext.isEnabled = isChecked
                                    }

                                    btnNext.clicks {
                                        // getSystemService can return null, so the nullable cast
                                        // turns a missing service into the same dialog as Wi-Fi
                                        // being off.
                                        val wifiManager =
                                            applicationContext.getSystemService("wifi") as WifiManager?
                                        if (wifiManager != null && wifiManager.isWifiEnabled) {
                                            val intent =
                                                Intent(this, AddDeviceScanManualActivity::class.java)
                                            // product may be null, for example when the extra was
                                            // never set, and is then passed on as a null extra.
                                            intent.putExtra("product", product)
                                            startActivity(intent)
                                            // This screen finishes only on the Wi-Fi path. The
                                            // transition is applied right after, to the activity
                                            // switch just started.
                                            finish()
                                            ActivityLauncher.setTransition(this, ActivityLauncher.TRANSITION_SLIDE)
                                        } else {
                                            // WiFi 未开启时弹窗提示
                                            DialogUtils.showConfirmDialog(
                                                this, 2131820995, 2131820832,
                                                DialogActionListener(this, 0)
                                            )
                                        }
                                    }
                                }

                                // 按型号加载产品图片
                                ProductIconLoader.loadProductImage(scanDevice.model, ProductImageSetter(binding, 1))
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. missingId still holds the ID set just before
        // that lookup; for example, a missing checkbox reports 2131296568.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this unregister the event bus would keep a reference to the destroyed activity.
        EventBusHelper.eventBus?.unregister(this)
    }

    @Subscribe
    fun onDeviceBound(event: DeviceBoundEvent) {
        // Any DeviceBoundEvent closes the screen; the event's contents are not checked against
        // this device.
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // When handleResult returns true, request 3 is issued again. When it returns false,
        // nothing further happens.
        if (permissionHelper.handleResult(requestCode, permissions, grantResults)) {
            permissionHelper.request(3)
        }
    }

    // AgreementActivity 时返回空名称
    override fun viewName(): String {
        return if ((this as Any) !is AgreementActivity) "AddDeviceManualDirectActivity" else ""
    }
}
