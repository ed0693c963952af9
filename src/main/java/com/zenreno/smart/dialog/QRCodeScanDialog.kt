/*
 * Shows a bottom sheet with a live camera preview, scans QR codes and routes each decoded result
 * to the matching screen. showPopup builds the sheet, binds its layout, starts the scanner wrapper
 * with this object as the result callback, and wires the torch, close and multi-scan buttons plus
 * a clickable help link. onScanResultCallback parses the first decoded item as a URI. A
 * confirmLogin flag with a session opens login confirmation. A mac value with exactly one
 * underscore, or a model value, is matched against the home view model's product list to start
 * device setup. Anything else shows an invalid-code dialog. The lateinit binding and scanner are
 * only set inside the content callback, so stopCamera and scan handling need that callback to have
 * run first.
 */
package com.zenreno.smart.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.net.Uri
import android.os.Vibrator
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.StringRes
import androidx.camera.core.Camera
import com.zenreno.smart.react.view.ScanQrViewWrapper
import camerascan.CameraScan
import com.zenreno.smart.R
import com.zenreno.smart.bind.ui.AddDeviceManualDirectActivity
import com.zenreno.smart.bind.ui.AddDeviceRetryActivity
import com.zenreno.smart.bind.ui.AddDeviceScanMultiActivity
import com.zenreno.smart.projector.activity.LoginConfirmActivity
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.bean.ProductSimple
import com.zenreno.smart.utils.DialogUtil
import launcher.ActivityLauncher
import com.zenreno.smart.utils.ToastUtil
import basedialog.BaseDialogFragment
import androidx.fragment.app.FragmentActivity as Context2
import vision.scan.ScanAnalyzer
import vision.scan.ListHolder
import scan.ScanDevice as ConfigParams
import databinding.QRCodeScanBinding
import listener.AppVersionCallbackAdapter
import listener.MacNotFoundClickListener
import listener.RetryClickListener
import listener.UserInfoCallbackAdapter
import dialog.BottomDialogBuilder
import popup.DialogView

/**
 * The activity supplies strings, system services and the context for launching screens, and the
 * dialog helpers in this class also use it.
 */
class QRCodeScanDialog(val activity: Context2) : CameraScan.OnScanResultCallback {

    /**
     * Assigned in the content callback, and nullable so that dismiss calls are skipped if the
     * content was never built.
     */
    var popupController: DialogView? = null

    /**
     * Set only inside the content callback; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mB: QRCodeScanBinding

    /**
     * Set in the same callback as mB; stopCamera and the result handler both dereference it.
     */
    lateinit var mCameraScan: ScanQrViewWrapper

    /**
     * Holds the fragment returned by build().
     */
    lateinit var popDialog: BaseDialogFragment

    /**
     * The sheet spans the full width with a 0.8 dim; outside taps do not cancel it but back does,
     * and the dismiss listener stops scanning on every dismissal.
     */
    fun showPopup() {
        BottomDialogBuilder.DialogBuilder(activity)
            .gravity(Gravity.BOTTOM)
            .margin(0)
            .widthRatio(1f)
            .dimAmount(0.8f)
            .canceledOnTouchOutside(false)
            .cancelable(true)
            .setDismissListener { this.stopCamera() }
            .contentView(R.layout.qr_code_scan) popup@{ view, popupController ->
                //使用if判空返回可以当新增了一个分支，避免NPE
                if (view == null) return@popup

                mB = QRCodeScanBinding.bind(view)
                this.popupController = popupController

                // The analyzer and callback are attached before startScanning, so the first
                // analysed frames already report to this class.
                mCameraScan = ScanQrViewWrapper(activity, mB.pvCamera).apply {
                    cameraScan.analyzer = ScanAnalyzer()
                    cameraScan.scanResultCallback = this@QRCodeScanDialog
                }
                mCameraScan.startScanning()

                // The corner radius is 16dp converted to pixels, e.g. 48px at density 3.0. The
                // provider reads the width and height each time the outline is requested.
                mB.pvCamera.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(v: View, viewOutline: Outline) {
                        viewOutline.setRoundRect(0, 0, v.width, v.height, 16 * activity.resources.displayMetrics.density)
                    }
                }
                // Without clipToOutline the outline provider has no visual effect and the preview
                // keeps square corners.
                mB.pvCamera.clipToOutline = true

                mB.btnTorch.setOnClickListener { v -> onTorchClick(v) }
                // The lambda's popupController parameter is passed directly, not the field.
                mB.btnClose.setOnClickListener { v -> onCloseClick(this, popupController, v) }

                //提示文本，末尾追加可点击的链接文字
                @StringRes val tipsText1 = R.string.auth_token_touch_help
                // The trailing space keeps the plain tip text from running into the link text.
                val tipsText =
                    activity.getString(tipsText1) + " "
                val spannable = SpannableString(tipsText)
                @StringRes val spanText = R.string.where_is_the_qr_code_tips
                var text = activity.getString(spanText)
                val textSpan = SpannableString(text)
                // The span covers the whole link string, so a tap anywhere on it opens the help
                // sheet.
                textSpan.setSpan(
                    ScanTipsSpan(this),
                    0,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                mB.tvTips.text = SpannableStringBuilder().append(spannable).append(textSpan)
                // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                mB.tvTips.movementMethod = LinkMovementMethod.getInstance()

                mB.btnMultiScan.setOnClickListener { v ->
                    onMultiScanClick(
                        this,
                        popupController,
                        v
                    )
                }
            }.build()
            .also {
                popDialog = it
            }
    }

    /**
     * 停止相机预览
     */
    fun stopCamera() {
        mCameraScan.stopScanning()
    }

    /**
     * Called by the scanner for each analysed result.
     */
    override fun onScanResultCallback(result: ListHolder) {
        // An empty result returns before the vibration and before analysing stops.
        if (result.items.isEmpty()) return
        //无论是否有效果，都一扫到结果就震动
        (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(200)
        // Analysing is paused so further frames cannot re-enter this method while the result is
        // handled; only the empty-session branch turns it back on here.
        mCameraScan.cameraScan.analyzing = false
        // The first item is cast to String, so a non-String item throws ClassCastException.
        Uri.parse(result.items[0] as String).also {
            // Opaque URIs such as mailto:x skip every query check and fall through to the
            // invalid-code dialog.
            if (it.isHierarchical) {
                // The flag counts as true unless it is absent, "false" or "0".
                if (it.getBooleanQueryParameter(
                        "confirmLogin",
                        false
                    )
                ) {
                    // A missing session becomes "", so an absent session and an empty one both
                    // give the parameter error.
                    val session = it.getQueryParameter("session") ?: ""
                    if (session.isEmpty()) {
                        ToastUtil.showToast(activity, R.string.param_error)
                        // Scanning resumes so the user can try another code without reopening the
                        // sheet.
                        mCameraScan.cameraScan.analyzing = true
                        return
                    }
                    // The camera is stopped and the sheet dismissed before the next screen is
                    // launched, and the same order is used in the other success branches.
                    stopCamera()
                    popupController?.dismiss()
                    val intent = Intent(activity, LoginConfirmActivity::class.java)
                    intent.putExtra("session", session)
                    ActivityLauncher.launch(activity, intent, false)
                    return
                }
                // The mac branch is checked before model, so a code carrying both uses mac when it
                // splits into two parts.
                it.getQueryParameter("mac")?.also { mac ->
                    val macSplit = mac.split("_")
                    // Example: mac "a-b_123" gives model "zenreno.a.b", sn "123" and apName
                    // "zenreno-a-b_123". Any other number of underscores falls through to the
                    // model check.
                    if (macSplit.size == 2) {
                        // When deviceProductList is null, product is null and the not-found dialog
                        // is shown.
                        val viewModel = RRHomeViewModel.getInstance()
                        val product =
                            viewModel.deviceProductList?.firstOrNull { "zenreno." + macSplit[0].replace("-", ".") == it.model }
                        product ?: run {
                            DialogUtil.showMessageDialog(
                                activity,
                                R.string.input_dialog_qrcode_model_not_found,
                                MacNotFoundClickListener(this)
                            )
                            return
                        }
                        stopCamera()
                        popupController?.dismiss()
                        // The AP name uses the whole mac string including its underscore, while
                        // suffix gets only the part after it.
                        val apName: String = "zenreno-$mac"
                        val arbitration = false
                        AddDeviceRetryActivity.start(
                            activity,
                            ConfigParams(product).apply {
                                suffix = macSplit[1]
                                this.ssid = apName
                            },
                            arbitration
                        )
                        return
                    }
                }
                // The match is by substring and the first product in list order wins: model "a1"
                // matches "x.a1.pro" if that entry comes first.
                it.getQueryParameter("model")?.also { model ->
                    val viewModel = RRHomeViewModel.getInstance()
                    val product = viewModel.deviceProductList?.firstOrNull {
                        it.model.contains(model)
                    }
                    product ?: run {
                        DialogUtil.showMessageDialog(
                            activity,
                            R.string.input_dialog_qrcode_model_not_found,
                            UserInfoCallbackAdapter(this)
                        )
                        return
                    }
                    stopCamera()
                    popupController?.dismiss()
                    // The setup screen receives a simplified copy of the matched product.
                    AddDeviceManualDirectActivity.start(activity, ProductSimple.copyFromProduct(product))
                    return
                }
            }

            // Reached for opaque URIs, for codes without recognised parameters, and for a
            // malformed mac with no model value; analysing stays off here.
            DialogUtil.showCenteredDialogWithFlag(
                activity,
                R.string.invalid_qrcode,
                R.string.app_name,
                R.string.retry,
                false,
                RetryClickListener(this),
                AppVersionCallbackAdapter(this)
            )
        }
    }

    /**
     * 闪光灯点击
     */
    private fun onTorchClick(view: View) {
        //获取到当前是否开启
        var isTorch: Boolean = mCameraScan.cameraScan.camera?.cameraInfo?.torchState?.value == 1
        //切换状态
        isTorch = !isTorch
        val camera: Camera? = mCameraScan.cameraScan.camera
        //是否支持闪光灯
        val isSupport: Boolean = camera != null && camera.cameraInfo.hasFlashUnit()
        // Without a flash unit the button's selected state still flips, but the torch is not
        // driven.
        if (isSupport) {
            camera!!.cameraControl.enableTorch(isTorch)
        }
        view.isSelected = isTorch
    }

    /**
     * These handlers take the dialog as a parameter instead of reading it from an instance.
     */
    companion object {
        /**
         * 关闭
         */
        private fun onCloseClick(
            qrCodeScanDialog: QRCodeScanDialog,
            popupController: DialogView?,
            v: View
        ) {
            qrCodeScanDialog.stopCamera()
            popupController?.dismiss()
        }

        /**
         * 多设备扫描
         */
        private fun onMultiScanClick(
            qrCodeScanDialog: QRCodeScanDialog,
            popupController: DialogView?,
            view: View
        ) {
            qrCodeScanDialog.stopCamera()
            popupController?.dismiss()
            AddDeviceScanMultiActivity.start(qrCodeScanDialog.activity, false)
        }
    }
}
