/*
 * Shows a scannable QR code built from a byte payload during device pairing, and keeps the screen
 * on at full brightness while the page is visible. setQRData starts the flow: showQRCode encodes
 * the bytes on the IO dispatcher into a 600×600 bitmap held in qrList, then showQRBitmapAndNext
 * puts it on screen from the main dispatcher. hasQrData, shared by these methods, the tap handler
 * and applyTheme, decides whether the grey placeholder is drawn and whether a tap enlarges the
 * code or asks the host activity to start again. Brightness is saved in onAttach and restored in
 * onPause and onHiddenChanged. The checkbox enables the next button, which swaps this page for the
 * host's bind fragment.
 */
package com.zenreno.smart.bind.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.camera.core.LifecycleLauncher
import androidx.viewbinding.ViewBindings
import app.logging.Logger2
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.camera.core.impl.utils.AndroidLog as o0ooOOo_2
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.zenreno.smart.R
import com.zenreno.smart.fragment.BaseFragment
import com.zenreno.smart.getStatusBarHeight
import com.zenreno.smart.refactor.extensions.setOnSingleClickListener
import com.zenreno.smart.refactor.ui.ap.AddDeviceBindActivity2
import com.zenreno.smart.utils.isNightMode
import com.zenreno.smart.utils.themeColor
import databinding.FragmentQrCodeBinding
import databinding.ToolbarLayoutBinding as LayoutToolbarBinding
import java.util.EnumMap
import java.util.LinkedList
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class QRCodeFragment : BaseFragment() {
    /**
     * True only after setQRData got non-null data and encoding did not fail; showQRCode's catch
     * resets it to false.
     */
    private var hasQrData = false
    /**
     * Overwritten from the arguments in onCreateView; it chooses between AddDeviceBindActivity2
     * and AddDeviceBindActivity as the host type.
     */
    private var isNewCode = true

    /**
     * Saved brightness before entering QR page
     * 进入 QR 页面前保存的亮度
     */
    private var savedBrightness = 0f

    /**
     * Captured before onResume first forces brightness to 1, so the value is the window's own
     * setting and can be handed back unchanged on pause or hide.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        savedBrightness = requireActivity().window.attributes.screenBrightness
    }

    /**
     * Show and hide transactions, such as the one from the next button, do not pause the fragment,
     * so this repeats the onResume and onPause work.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // Keep screen on while fragment is visible; release when hidden
        requireActivity().window.decorView.keepScreenOn = !hidden
        // Restore the saved brightness when hidden, full brightness when shown
        setScreenBrightness(if (hidden) savedBrightness else 1f)
    }

    /**
     * qrList is only assigned when showQRCode gets a non-empty payload, hence the initialization
     * check before recycling.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::qrList.isInitialized) {
            qrList.forEach { it?.recycle() }
            qrList.clear()
        }
    }

    /**
     * Built on first access and cached for the fragment's lifetime, so a later onCreateView
     * returns the same view tree.
     */
    internal val binding by lazy {
        val view = layoutInflater.inflate(2131493074, null, false)

        // Look up a required child view, failing like a generated view binding
        fun <T : View> requiredView(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Each lookup throws a NullPointerException naming the missing ID, so a layout mismatch
        // fails on the first access to binding.
        val btNext: Button = requiredView(2131296470)
        val checkBox: CheckBox = requiredView(2131296568)
        val ivTip: ImageView = requiredView(2131296856)
        val contentLayout: MotionLayout = requiredView(2131297136)
        val qrcodeBackground: View = requiredView(2131297271)
        val qrcodeImage: ImageView = requiredView(2131297272)
        val scrollView: ScrollView = requiredView(2131297552)
        val actionBar = LayoutToolbarBinding.bind(requiredView<View>(R.id.actionBar))
        val tvTip: TextView = requiredView(2131297632)
        // The inflated root must itself be a MotionLayout, or this cast throws.
        FragmentQrCodeBinding(
            view as MotionLayout,
            btNext,
            checkBox,
            ivTip,
            contentLayout,
            qrcodeBackground,
            qrcodeImage,
            scrollView,
            actionBar,
            tvTip
        )
    }

    /**
     * Queue of encoded bitmaps: showQRBitmapAndNext takes from the head and re-appends, and
     * onDestroyView recycles what is left.
     */
    private lateinit var qrList: LinkedList<Bitmap?>

    /**
     * 1 while the QR code is shown enlarged, 0 otherwise
     */
    private var state: Int by Delegates.observable(-1) { _, _, newValue ->
        if (newValue == 1) {
            // The observer runs on every assignment. Setting 1 runs the root MotionLayout to its
            // end state, and any other value runs it back to start. The initial -1 runs no
            // transition and is treated as not enlarged, so the first tap sets 1.
            binding.root.transitionToEnd()
        } else {
            binding.root.transitionToStart()
        }
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment still resumes with its activity, so brightness is only forced while it
        // is visible.
        if (isHidden) return
        // Keep screen on for QR code display so the user can scan it
        requireActivity().window.decorView.keepScreenOn = true
        // Set maximum brightness for fast QR code scanning
        setScreenBrightness(1f)
    }

    override fun onPause() {
        super.onPause()
        // Stop keeping the screen on and restore the original brightness
        requireActivity().window.decorView.keepScreenOn = false
        setScreenBrightness(savedBrightness)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // A missing argument gives false, not the field's default of true.
        isNewCode = requireArguments().getBoolean(KEY_IS_NEW, false)
        Logger2.info(
            TAG,
            "init with isNewCode: $isNewCode"
        )

        val root = binding.root

        // The base class's toolbar is taken from this layout only when unset, before
        // setToolbarTitle and setupToolbar run.
        if (toolbar == null) {
            toolbar = root.findViewById(R.id.actionBar)
        }

        val title = getString(R.string.string_add_device_scan_code)

        setToolbarTitle(title)
        setupToolbar()

        // Transparent toolbar background
        binding.actionBar.toolbar.setBackgroundColor(Color.TRANSPARENT)

        // Next button starts disabled
        binding.btNext.isEnabled = false

        // The next button stays usable only while the box is checked.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.btNext.isEnabled = isChecked
        }

        // Go back to the binding fragment
        binding.btNext.setOnSingleClickListener {
            // Both branches run the same steps on different host types: the searching indicator is
            // hidden then shown, the bind fragment is shown and this one hidden, and the pair goes
            // on the back stack so back returns here.
            if (isNewCode) {
                val ac = requireActivity() as AddDeviceBindActivity2
                ac.hideSearchingDevice()
                ac.showSearchingDevice()
                with(ac.supportFragmentManager.beginTransaction()) {
                    // setCustomAnimations applies to operations added after it, so show and hide
                    // each get these enter, exit, pop-enter and pop-exit animations.
                    setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_right,
                        R.anim.slide_in_left,
                        R.anim.slide_out_left
                    )
                    // The !! throws if the host has no bind or QR fragment yet.
                    show(ac.bindFragment!!)
                    setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_right,
                        R.anim.slide_in_left,
                        R.anim.slide_out_left
                    )
                    hide(ac.qrCodeFragment!!)
                    addToBackStack("AddDeviceBindFragment2")
                    commit()
                }
            } else {
                val ac = requireActivity() as AddDeviceBindActivity
                ac.hideSearchingDevice()
                ac.showSearchingDevice()
                with(ac.supportFragmentManager.beginTransaction()) {
                    setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_right,
                        R.anim.slide_in_left,
                        R.anim.slide_out_left
                    )
                    show(ac.bindFragment)
                    setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_right,
                        R.anim.slide_in_left,
                        R.anim.slide_out_left
                    )
                    hide(ac.qrCodeFragment)
                    addToBackStack("AddDeviceBindFragment2")
                    commit()
                }
            }
        }

        binding.root.setTransitionDuration(200)
        binding.contentLayout.setTransitionDuration(200)
        // Top padding becomes the status bar height; the other sides keep their padding.
        root.setPadding(
            root.paddingLeft,
            getStatusBarHeight(),
            root.paddingRight,
            root.paddingBottom
        )

        binding.root.addTransitionListener(StepLayoutTransitionListener(this))
        binding.contentLayout.addTransitionListener(StepLayoutTransitionListener2(this))
        binding.qrcodeImage.setOnSingleClickListener {
            // With data, a tap toggles the enlarged view. For example, state 0 or -1 becomes 1,
            // and 1 becomes 0.
            if (hasQrData) {
                val newState = if (state == 1) 0 else 1
                state = newState
            } else {
                if (isNewCode) {
                    val ac = requireActivity() as AddDeviceBindActivity2
                    // Without data, the tap asks the host to start again: getRRToken gets true,
                    // the scanned device's model and the bind timeout.
                    ac.viewModel.getRRToken(
                        true,
                        ac.scanDevice.model,
                        ac.bindTimeout
                    )
                } else {
                    val ac = requireActivity() as AddDeviceBindActivity
                    ac.bindPresenter.startConfig()
                }
            }
        }
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        // Back first collapses an enlarged code and reports the press as consumed; otherwise the
        // caller handles it.
        if (state == 1) {
            state = 0
            return true
        }
        return false
    }

    /**
     * The view name reported by this fragment
     */
    override fun viewName(): String = "QRCodeFragment"

    /** The page's views take the current theme's colours. */
    override fun initViews() = applyTheme()

    /**
     * Show the next QR code image and keep cycling while there is more than one
     * 显示下一张二维码图像
     */
    private suspend fun showQRBitmapAndNext() {
        // Takes the head bitmap and shows it. While others remain, it appends the shown one to the
        // tail, waits 500 ms and recurses. For example, [A, B] shows A, becomes [B, A], then shows
        // B. A single bitmap is shown once, and the list is left empty.
        if (qrList.isEmpty()) {
            return
        }
        val qrBitmap = qrList.poll()
        binding.qrcodeImage.setImageBitmap(qrBitmap)
        // Display slowly by adjusting millisecond delay
        if (qrList.size > 0) {
            qrList.add(qrBitmap)
            delay(500)
            showQRBitmapAndNext()
        }
    }

    /**
     * Null data shows the grey placeholder, centered, on a background chosen by night mode.
     * Non-null data is encoded, and if encoding reset hasQrData, the method calls itself with null
     * to show the placeholder.
     */
    fun setQRData(data: ByteArray?) {
        LifecycleLauncher(this).OooO00o {

            if (data == null) {
                hasQrData = false
                binding.qrcodeImage.setImageResource(R.drawable.ic_grey_qr_code)
                binding.qrcodeImage.setBackgroundColor(
                    if (requireContext().isNightMode())
                        Color.parseColor("#2C2C2C")
                    else
                        Color.parseColor("#F3F3F3")
                )
                binding.qrcodeImage.scaleType = ImageView.ScaleType.CENTER
                return@OooO00o
            }

            // Set before encoding so that a failure inside showQRCode can be seen at the check
            // below.
            hasQrData = true
            // ── IO thread: heavy Zxing work ──
            showQRCode(data)
            if (!hasQrData) {
                setQRData(null)
                return@OooO00o
            }
            // ── back on Main: safe to touch UI ──
            binding.qrcodeImage.scaleType = ImageView.ScaleType.FIT_CENTER
            // A real code is scaled to fit, and the placeholder's background is removed.
            binding.qrcodeImage.background = null
        }
    }

    private suspend fun showQRCode(data: ByteArray?) {
        // Null or empty data does nothing here, which leaves hasQrData true and qrList untouched.
        withContext(Dispatchers.IO) {
            if (data != null && data.isNotEmpty()) {
                // QR version grows with the payload size
                val version: Int
                // The forced QR version rises with the payload size. For example, 120 bytes gives
                // 6 and 250 bytes gives 10.
                version = when {
                    data.size < 106 -> 5
                    data.size < 134 -> 6
                    data.size < 154 -> 7
                    data.size < 192 -> 8
                    data.size < 230 -> 9
                    else -> 10
                }
                // Each call replaces qrList with a new list, which receives at most one bitmap
                // below.
                qrList = LinkedList<Bitmap?>()
                //自定义二维码配置
                val hints: MutableMap<EncodeHintType, Any?> = EnumMap(
                    EncodeHintType::class.java
                )
                hints[EncodeHintType.QR_VERSION] = version

                try {
                    // The matrix is read at every x and y from 0 to 599, so it must cover at least
                    // 600×600 cells.
                    val bitMatrix =
                        o0ooOOo_2.encodeLatin1QrCode(data, BarcodeFormat.QR_CODE, hints as Map<EncodeHintType, Any>)
                    // Every one of the 360,000 pixels is set to black for a set cell and white
                    // otherwise, on the IO dispatcher.
                    val qrBitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
                    for (x in 0..<600) {
                        for (y in 0..<600) {
                            qrBitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                        }
                    }
                    // The bitmap is kept only while the activity is not finishing and the fragment
                    // is not destroyed; otherwise it is freed at once.
                    if (!requireActivity().isFinishing && !isDestroyed) {
                        qrList.add(qrBitmap)
                    } else {
                        qrBitmap.recycle()
                    }
                } catch (e: Exception) {
                    // Encoding failed: the list stays empty and the placeholder comes back
                    hasQrData = false
                }
                // The condition is true when the activity is gone (null) or finishing, so the list
                // is emptied instead of shown.
                if (activity?.isFinishing != false || isDestroyed) {
                    qrList.forEach { bm ->
                        bm?.recycle()
                    }
                    qrList.clear()
                } else {
                    // Start cycling the QR codes on the main thread
                    withContext(Dispatchers.Main) {
                        // View updates need the main dispatcher. Since the list holds at most one
                        // bitmap, the cycle shows it once and returns, so setQRData continues
                        // straight away.
                        showQRBitmapAndNext()
                    }
                }
            }
        }
    }

    override fun applyTheme() {
        val binding = this.binding
        val root = binding.root
        val context = root.context
        // Colours come from theme attributes resolved on the binding, with 0 as the fallback.
        root.background = ColorDrawable(binding.themeColor(2130970200, 0))
        binding.actionBar.run {
            ivBack.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dev_back))
            tvTitle.setTextColor(binding.themeColor(2130970031, 0))
        }
        binding.qrcodeBackground.background = ContextCompat.getDrawable(context, R.drawable.theme_shape_corner_10)
        binding.tvTip.setTextColor(binding.themeColor(2130970031, 0))
        binding.ivTip.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tip_warning))
        binding.checkBox.setTextColor(binding.themeColor(2130970031, 0))
        binding.checkBox.setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.or_checkbox))
        val color =
            ContextCompat.getColorStateList(context, R.color.theme_btn_color_disable_clickable)
        val buttonColor = binding.btNext
        buttonColor.setTextColor(color)
        buttonColor.background = ContextCompat.getDrawable(context, R.drawable.theme_button_selector)
        // The placeholder is redrawn only while there is no code, so a theme change does not cover
        // a shown code.
        if (!hasQrData) {
            this.binding.qrcodeImage.setImageResource(R.drawable.ic_grey_qr_code)
            this.binding.qrcodeImage.setBackgroundColor(
                if (requireContext().isNightMode())
                    Color.parseColor("#2C2C2C")
                else
                    Color.parseColor("#F3F3F3")
            )
        }
    }

    /**
     * Set the screen brightness (0.0 - 1.0)
     * 设置屏幕亮度 (0.0 - 1.0)
     */
    private fun setScreenBrightness(value: Float) {
        // The window's attributes are changed on the object read here and then assigned back,
        // which is what makes the window apply the new brightness.
        val lp = requireActivity().window.attributes
        lp.screenBrightness = value
        requireActivity().window.attributes = lp
    }

    companion object {
        private const val TAG = "QRCodeFragment"
        private const val KEY_IS_NEW = "is_new"

        /** The page for the AP pairing screen ([isNew]) or the older binding screen. */
        @JvmStatic
        fun newInstance(isNew: Boolean): QRCodeFragment = QRCodeFragment().apply { arguments = bundleOf(KEY_IS_NEW to isNew) }
    }

}
