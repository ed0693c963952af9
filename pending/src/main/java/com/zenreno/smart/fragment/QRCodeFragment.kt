/*
 * Shows a QR code built from raw bytes on a screen kept on at full brightness, with two chained
 * MotionLayout stages. setQRData encodes the bytes off the main thread into a 600×600 bitmap
 * queued in qrList, and showQRBitmapAndNext then displays the queue on the main thread. Null or
 * failed input falls back to a placeholder. Brightness is saved on attach, forced to full while
 * resumed or shown, and restored on pause or hide. The root and motionLayout pass status-bar
 * padding and progress to each other through two transition listeners, and back press rewinds
 * through the observable state.
 */
package com.zenreno.smart.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.zenreno.smart.res.R

import java.lang.reflect.Proxy
import java.util.EnumMap
import java.util.LinkedList

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import barcode.BarcodeWriter
import databinding.FragmentQrcodeBinding
import common.AppContextProvider
import utils.ProxyHandler
import utils.getThemeColor
import utils.isDarkTheme
import listener.BannerClickListener
import listener.CheckedChangeListener
import listener.QrClickListener

class QRCodeFragment : BaseFragment() {

    /**
     * Inflated once per fragment instance, so if onCreateView runs again the same binding and
     * views are returned.
     */
    private val mB by lazy { FragmentQrcodeBinding.inflate(layoutInflater) }
    /**
     * applyThemeColors reads this so that re-theming never puts the placeholder over a displayed
     * code.
     */
    private var hasQRData = false
    /**
     * Created only by setQRData for non-empty data, hence the isInitialized check in
     * onDestroyView.
     */
    private lateinit var qrList: LinkedList<Bitmap>

    /**
     * Starts at -1 and reacts only to a real change to 0 or above: 1 sets the root to progress 1,
     * and any other value sets motionLayout back to 0. Example: state going from 1 to 0 in
     * onBackPressed rewinds motionLayout.
     */
    private val stateDelegate = Delegates.observable(-1) { property, oldValue, newValue ->
        if (newValue > -1 && oldValue != newValue) {
            if (newValue == 1) {
                mB.root.setProgress(1f)
            } else mB.motionLayout.setProgress(0f)
        }
    }
    private var state by stateDelegate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = mB.root
        if (toolbar == null) toolbar = root.findViewById(R.id.toolbar)
        setToolbarTitle(getString(R.string.rc_qr_code_title))
        setupToolbar()
        mB.toolbar.root.setBackgroundColor(Color.TRANSPARENT)
        mB.connectButton.isEnabled = false

        mB.checkBox.setOnCheckedChangeListener(CheckedChangeListener(this@QRCodeFragment))
        mB.connectButton.setOnClickListener(BannerClickListener(this@QRCodeFragment))

        mB.root.setTransitionDuration(200)
        mB.motionLayout.setTransitionDuration(200)


        with(mB.root){
            // The root starts with the status-bar inset as top padding, the same state
            // RootTransitionListener restores when motionLayout returns to start.
            updatePadding(top = AppContextProvider.statusBarHeight())
        }

        // TmpTransitionListener is attached to the root and RootTransitionListener to
        // motionLayout. Each one, when its layout completes, moves the padding and sets the other
        // layout's progress directly.
        mB.root.addTransitionListener(TmpTransitionListener(this@QRCodeFragment))

        mB.motionLayout.addTransitionListener(RootTransitionListener(this@QRCodeFragment))
        mB.qrImage.setOnClickListener(QrClickListener(this@QRCodeFragment))
        return mB.root

    }

    override fun onResume() {
        super.onResume()
        // onPause undoes both settings, restoring the brightness saved in onAttach.
        requireActivity().window.decorView.keepScreenOn = true
        setScreenBrightness(1f)
    }

    override fun onPause() {
        super.onPause()
        requireActivity().window.decorView.keepScreenOn = false
        setScreenBrightness(savedBrightness)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Each bitmap is recycled to free its pixel memory before the list is emptied.
        if (::qrList.isInitialized) {
            qrList.forEach {
                it?.recycle()
            }
            qrList.clear()
        }
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only when state is 1; setting 0 rewinds motionLayout through the
        // observer. Returning false leaves back handling to the caller.
        return if (state == 1) {
            state = 0
            true
        } else false
    }
    
    override fun viewName(): String {
        return "QRCodeActivity"
    }

    override fun applyThemeColors() {
        with(mB) {
            root.background =
                ColorDrawable(getThemeColor(com.zenreno.smart.res.R.attr.rcContentBackgroundWhite))
            toolbar.navIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    com.zenreno.smart.res.R.drawable.rc_ic_action_back
                )
            )
            toolbar.titleText.setTextColor(
                getThemeColor(
                    com.zenreno.smart.res.R.attr.rcTextPrimaryDefault
                )
            )
            dividerView.background =
                ContextCompat.getDrawable(root.context, com.zenreno.smart.res.R.drawable.rc_divider)
            hintText.setTextColor(getThemeColor(com.zenreno.smart.res.R.attr.rcTextPrimaryDefault))
            iconImage.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    com.zenreno.smart.res.R.drawable.rc_connect_qr_hint
                )
            )

            checkBox.setTextColor(getThemeColor(com.zenreno.smart.res.R.attr.rcTextPrimaryDefault))
            checkBox.buttonDrawable =
                ContextCompat.getDrawable(root.context, com.zenreno.smart.res.R.drawable.rc_btn_checkbox_checked)

            connectButton.setTextColor(root.context.getColorStateList(com.zenreno.smart.res.R.color.rc_text_btn_primary))
            connectButton.background =
                ContextCompat.getDrawable(root.context, com.zenreno.smart.res.R.drawable.rc_btn_primary)

            if (!hasQRData) {
                qrImage.setImageResource(com.zenreno.smart.res.R.drawable.rc_qr_placeholder)
                qrImage.setBackgroundColor(if (isDarkTheme(requireContext())) Color.parseColor("#2C2C2C") else Color.parseColor("#F3F3F3"))
            }

        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Matches onResume and onPause for show and hide transactions: hiding restores the saved
        // brightness and lets the screen sleep, and showing forces full brightness.
        requireActivity().window.decorView.keepScreenOn = !hidden
        setScreenBrightness(if (hidden) savedBrightness else 1f)

    }

    private fun setScreenBrightness(screenBrightness: Float) {
        val attributes: WindowManager.LayoutParams = requireActivity().window.attributes
        attributes.screenBrightness = screenBrightness
        requireActivity().window.attributes = attributes
    }

    private var savedBrightness = 0f

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is read before onResume raises the brightness, so it holds the activity's own value
        // rather than the initial 0.
        savedBrightness = requireActivity().window.attributes.screenBrightness
    }

    private suspend fun showQRBitmapAndNext() {
        // Takes the head bitmap and shows it. If others remain, it appends that bitmap to the
        // tail, waits 500 ms and recurses, cycling for as long as the coroutine lives. A single
        // bitmap is shown once and the call returns.
        if (qrList.isEmpty()) return
        val bitmap = qrList.poll()
        mB.qrImage.setImageBitmap(bitmap)
        if (qrList.size > 0) {//循环
            qrList.add(bitmap)
            delay(500)
            showQRBitmapAndNext()
        }
    }


    fun setQRData(data: ByteArray?) {
        // launchWhenCreated holds the work until the fragment is at least CREATED, so mB and
        // requireContext are usable.
        lifecycleScope.launchWhenCreated {
            // Null resets the view to the centred placeholder, and it is also the fallback after a
            // failed encode.
            if (data == null) {
                hasQRData = false
                mB.qrImage.setImageResource(R.drawable.rc_qr_placeholder)
                mB.qrImage.setBackgroundColor(if (isDarkTheme(requireContext())) Color.parseColor("#2C2C2C") else Color.parseColor("#F3F3F3"))
                mB.qrImage.scaleType = ImageView.ScaleType.CENTER
                return@launchWhenCreated
            }
            hasQRData = true
            // Encoding and the pixel loop run on the Default dispatcher, and views are touched
            // only after switching back to Main.
            withContext(Dispatchers.Default) {
                if (data.isNotEmpty()){
                    // The QR version is picked from the byte count. For example, 120 bytes fails
                    // the < 106 test and passes < 134, giving 6; 230 bytes or more gives 10.
                    val size = when {
                        data.size < 106 -> 5
                        data.size < 134 -> 6
                        data.size < 154 -> 7
                        data.size < 192 -> 8
                        data.size < 230 -> 9
                        else -> 10
                    }
                    qrList = LinkedList<Bitmap>()
                    val width = 600
                    val height = 600
                    val writer = BarcodeWriter()
                    val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
                    hints[EncodeHintType.QR_VERSION] = size   //设置二维码的大小

                    // Any exception from encoding or bitmap creation clears hasQRData, and the
                    // check after this block then shows the placeholder.
                    try {
                        val matrix = writer.encode(data, BarcodeFormat.QR_CODE, width, height, hints)
                        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        for (x in 0 until width) {
                            for (y in 0 until height) {
                                // Each of the 600 × 600 = 360,000 pixels is set one by one, black
                                // for a set module and white otherwise.
                                bmp.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
                            }
                        }
                        // If the activity is finishing or the view is gone, the bitmap is recycled
                        // at once instead of being queued.
                        if (!requireActivity().isFinishing && !isViewDestroyed) qrList.add(bmp)
                        else bmp.recycle()
                    } catch (e: Exception) {
                        hasQRData = false
                    }
                    // This call suspends while the list keeps cycling, so the code after this
                    // block runs only once showQRBitmapAndNext returns.
                    if (!requireActivity().isFinishing && !isViewDestroyed) withContext(Dispatchers.Main) {
                        showQRBitmapAndNext()
                    } else {
                        qrList.forEach {
                            it?.recycle()
                        }
                        qrList.clear()


                    }
                }

            }
            if (!hasQRData) {
                // Re-entering with null launches a separate coroutine that draws the placeholder.
                setQRData(null)
                return@launchWhenCreated
            }
            // This runs for any non-null data that did not fail to encode, including empty data,
            // replacing the placeholder's scale and background.
            mB.qrImage.scaleType = ImageView.ScaleType.FIT_CENTER
            mB.qrImage.background = null
        }
    }

    // callbacks other than onTransitionCompleted are forwarded to a dynamic proxy
    class RootTransitionListener(val fragment: QRCodeFragment) : MotionLayout.TransitionListener by (Proxy.newProxyInstance(
        MotionLayout.TransitionListener::class.java.classLoader,
        arrayOf(MotionLayout.TransitionListener::class.java),
        ProxyHandler
    ) as MotionLayout.TransitionListener) {
        /**
         * Runs when motionLayout settles. At start, the status-bar padding moves back from tmp to
         * the root and the root snaps to progress 0, undoing TmpTransitionListener.
         */
        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            if (currentId == R.id.start) {
                with(fragment.mB.root) {
                    updatePadding(top = AppContextProvider.statusBarHeight())
                }
                fragment.mB.tmp.apply {
                    updatePadding(top = 0)

                }
                fragment.mB.root.setProgress(0f)
            }
        }
    }

    // callbacks other than onTransitionCompleted are forwarded to a dynamic proxy
    class TmpTransitionListener(val fragment: QRCodeFragment) : MotionLayout.TransitionListener by (Proxy.newProxyInstance(
        MotionLayout.TransitionListener::class.java.classLoader,
        arrayOf(MotionLayout.TransitionListener::class.java),
        ProxyHandler
    ) as MotionLayout.TransitionListener) {
        /**
         * When the root reaches finish, the status-bar padding moves from the root to tmp and
         * motionLayout snaps to progress 1, which chains the second stage.
         */
        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            if (currentId == R.id.finish) {
                fragment.mB.tmp.apply {
                    updatePadding(top = AppContextProvider.statusBarHeight())
                }
                with(fragment.mB.root) {
                    updatePadding(top = 0)
                }
                fragment.mB.motionLayout.setProgress(1f)
            }
        }

    }

}
