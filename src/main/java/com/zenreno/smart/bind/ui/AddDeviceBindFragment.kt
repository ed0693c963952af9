/*
 * Shows device-binding progress as three step labels (find, transfer, connect) whose state-list
 * icons change and animate as the view callbacks arrive. Each callback sets a label's selected and
 * enabled flags, which choose the icon's current frame, and then starts that frame's animation.
 * Failure paths go through showBindResult, which shows the retry button with an error code and the
 * help layout and sends a tracking event with result 0; showConnectHint sends result 1 instead.
 * Some failures then swap the retry button's click action, so that retry relaunches Wi-Fi setup or
 * finishes the host activity. onCreateView reads the arguments, wires the clicks and applies the
 * theme through initViews.
 */
package com.zenreno.smart.bind.ui

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.facebook.internal.BindPageClickListener
import com.zenreno.smart.R
import com.zenreno.smart.activity.BaseActivity2
import com.zenreno.smart.bind.presenter.AddDeviceBindPresenter
import com.zenreno.smart.fragment.BaseFragment
import com.zenreno.smart.refactor.data.repo.ap.ApConnectParams
import com.zenreno.smart.refactor.extensions.bindClick
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.refactor.ui.ap.AddDeviceBindActivity2
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.utils.resolveAttr
import com.zenreno.smart.view.IECBindFragmentView
import com.zenreno.smart.widget.IconSpan

import java.util.HashMap

import databinding.AddDeviceBindBinding
import source.BindSourceHolder

class AddDeviceBindFragment : BaseFragment(), IECBindFragmentView {

    /**
     * Read from the "is_new" argument in onCreateView and true until then; setStepState uses it to
     * choose which host activity the retry action finishes.
     */
    var isNewCode = true

    /**
     * Inflated on first access and kept for the fragment's life, so onCreateView returns the same
     * root view each time it runs.
     */
    val binding : AddDeviceBindBinding by lazy {
        AddDeviceBindBinding.inflate(layoutInflater)
    }

    companion object {
        const val DEFAULT_CODE = 0

        @JvmStatic
        fun startDrawableAnimation(tv: TextView) {
            // The start-position drawable must be a StateListDrawable, or the cast throws; current
            // is the frame for the view's present state, so callers set selected and enabled
            // before calling this.
            val stDrawable = tv.compoundDrawablesRelative[0] as StateListDrawable
            val drawable = stDrawable.current 
            if(drawable is Animatable) {
                drawable.start()
            }
        }
    }

    /**
     * Disables transfer, then selects and enables connect so that its icon shows the frame for a
     * running step before it is animated.
     */
    override fun showSearchingDevice() {
        binding.tvDevTransfer.isEnabled = false
        binding.tvDevConnect.isSelected = true
        binding.tvDevConnect.isEnabled = true
        startDrawableAnimation(binding.tvDevConnect)
    }

    /**
     * Hides the retry and help views and marks find as done (selected but disabled) before
     * animating transfer.
     */
    override fun hideSearchingDevice() {
        BaseActivity2.setViewGone(binding.tvRetryButton)
        BaseActivity2.setViewGone(binding.tvRetryLayout)
        BaseActivity2.setViewGone(binding.helpLayout)

        binding.tvDevFind.isSelected = true
        binding.tvDevFind.isEnabled = false

        binding.tvDevTransfer.isSelected = true
        startDrawableAnimation(binding.tvDevTransfer)
    }

    override fun showBindFailed() {
        // The code shows up in the retry label, for example as the hint text followed by
        // "(-21001)".
        showCountdown(R.string.aiartemis_add_device_bind_fail_hint, -21001)
    }

    /**
     * Ends the connect step and passes step on as the result code shown and tracked.
     */
    override fun setStep(step: Int) {
        binding.tvDevConnect.isSelected = false
        binding.tvDevConnect.isEnabled = false
        showBindResult(step)
    }

    override fun showWifiConfig() {
        binding.tvDevFind.isSelected = true
        startDrawableAnimation(binding.tvDevFind)
    }

    /**
     * The find step failed with code -21004. The custom retry action must be set after
     * showBindResult, because that call rebinds the shared clickListener and would replace it.
     */
    override fun setNextEnabled(show: Boolean) {
        binding.tvDevFind.isSelected = false
        binding.tvDevFind.isEnabled = false
        showBindResult(-21004)

        if (show) {
            binding.tvRetryButton.setText(R.string.aiartemis_add_device_wifi_retry_hint)
            binding.tvRetryButton.setClickAction {
                AddDeviceBindPresenter.retryConfig((requireActivity() as AddDeviceBindActivity).bindPresenter)
            }
        }
    }

    /**
     * Shows the toast first, then the retry and help views with the code.
     */
    override fun showCountdown(msgResId: Int, code: Int) {
        com.zenreno.smart.utils.ToastUtil.showShortToast(requireActivity(), msgResId)
        showBindResult(code)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = binding.root
        // The toolbar field is only filled if it is still null.
        if (toolbar == null) {
            toolbar = rootView.findViewById<Toolbar>(R.id.toolbar_include)
        }
        binding.toolbarInclude.root.setBackgroundColor(Color.TRANSPARENT)
        // A missing "is_qrcode" argument makes this cast throw. A QR-code flow hides find and
        // transfer, which leaves only the connect step visible.
        val isQrCode = requireArguments().get("is_qrcode") as Boolean
        if (isQrCode) {
            binding.tvDevFind.visibility = View.GONE
            binding.tvDevTransfer.visibility = View.GONE
        }

        isNewCode = requireArguments().getBoolean("is_new", false)
        app.logging.Logger2.info("AddDeviceBindFragment", "init with isNewCode: $isNewCode")

        binding.tvFinishButton.bindClick(clickListener)
        binding.tvNextButton.bindClick(clickListener)

        // The text starts with three spaces so the icon span can cover the first character (range
        // 0 to 1) without hiding any of the hint's own text.
        val drawableSpan = IconSpan(requireActivity(), R.drawable.bd_btn_retry)
        val ss = SpannableStringBuilder("   " + getString(R.string.aiartemis_get_retry_hint))
        ss.setSpan(drawableSpan, 0, 1, Spanned.SPAN_POINT_MARK)
        binding.tvRetryButton.text = ss
        binding.tvRetryButton.bindClick(clickListener)

        binding.helpLayout.bindClick(clickListener)
        binding.helpLayout.bindClick(clickListener)

        //init views
        showSubtitle(getString(R.string.aiartemis_add_device_bind_title))
        initViews()
        return binding.root
    }

    override fun applyTheme() {
        // resolveAttr falls back to 0, a fully transparent colour, if the attribute is not in the
        // theme.
        binding.root.background = ColorDrawable(binding.resolveAttr(com.zenreno.smart.R.attr.palettePrimaryBackgroundColor, 0))
        binding.toolbarInclude.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.robo_ic_back))
        binding.toolbarInclude.title.setTextColor(binding.resolveAttr(com.zenreno.smart.R.attr.palettePrimaryTextColor, 0))
        binding.tvSubtitle.setTextColor(binding.resolveAttr(com.zenreno.smart.R.attr.palettePrimaryTextColor, 0))
        binding.tvDevFind.setTextColor(binding.resolveAttr(com.zenreno.smart.R.attr.paletteStateTextColor, 0))
        binding.tvDevTransfer.setTextColor(binding.resolveAttr(com.zenreno.smart.R.attr.paletteStateTextColor, 0))
        binding.tvDevConnect.setTextColor(binding.resolveAttr(com.zenreno.smart.R.attr.paletteStateTextColor, 0))

        // For each label, note whether its current frame is animating, put in a fresh state-list
        // drawable with bounds set to its minimum size (setCompoundDrawablesRelative draws nothing
        // without bounds), and restart the animation so that re-theming does not freeze a step
        // that is in progress.
        binding.tvDevFind.compoundDrawablesRelative[0]
            .let {
                val running = (it.current as? Animatable)?.isRunning ?: false
                val drawable = ContextCompat.getDrawable(requireContext(), com.zenreno.sdk.R.drawable.sdk_state_checkable_drawable)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                binding.tvDevFind.setCompoundDrawablesRelative(drawable, null, null, null)
                if (running) {
                    startDrawableAnimation(binding.tvDevFind)
                }
            }

        binding.tvDevTransfer.compoundDrawablesRelative[0]
            .let {
                val running = (it.current as? Animatable)?.isRunning ?: false
                val drawable = ContextCompat.getDrawable(requireContext(), com.zenreno.sdk.R.drawable.sdk_state_checkable_drawable)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                binding.tvDevTransfer.setCompoundDrawablesRelative(drawable, null, null, null)
                if (running) {
                    startDrawableAnimation(binding.tvDevTransfer)
                }
            }

        binding.tvDevConnect.compoundDrawablesRelative[0]
            .let {
                val running = (it.current as? Animatable)?.isRunning ?: false
                val drawable = ContextCompat.getDrawable(requireContext(), com.zenreno.sdk.R.drawable.sdk_state_checkable_drawable)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                binding.tvDevConnect.setCompoundDrawablesRelative(drawable, null, null, null)
                if (running) {
                    startDrawableAnimation(binding.tvDevConnect)
                }
            }




        // The three buttons share the same text colour list and rounded background.
        binding.tvFinishButton.setTextColor(ContextCompat.getColorStateList(requireContext(), com.zenreno.sdk.R.color.bd_text_bd))
        binding.tvFinishButton.background = ContextCompat.getDrawable(requireContext(), com.zenreno.sdk.R.drawable.bd_bg_btn_blue_round)

        binding.tvNextButton.setTextColor(ContextCompat.getColorStateList(requireContext(), com.zenreno.sdk.R.color.bd_text_bd))
        binding.tvNextButton.background = ContextCompat.getDrawable(requireContext(), com.zenreno.sdk.R.drawable.bd_bg_btn_blue_round)

        binding.tvRetryButton.setTextColor(ContextCompat.getColorStateList(requireContext(), com.zenreno.sdk.R.color.bd_text_bd))
        binding.tvRetryButton.background = ContextCompat.getDrawable(requireContext(), com.zenreno.sdk.R.drawable.bd_bg_btn_blue_round)

        binding.tvTitle.setTextColor(binding.resolveAttr(com.zenreno.smart.R.attr.paletteStateTextColor, 0))
        binding.tvTip.setTextColor(binding.resolveAttr(com.zenreno.smart.R.attr.paletteAlertTextColor, 0))


    }

    /**
     * The same find failure as setNextEnabled, but here retry relaunches Wi-Fi setup through
     * AddDeviceBindActivity2's launcher with the given params.
     */
    fun onFindFailedWithRetry(show: Boolean, wifiRetryParam: ApConnectParams) {
        binding.tvDevFind.isSelected = false
        binding.tvDevFind.isEnabled = false
        showBindResult(-21004)

        if (show) {
            binding.tvRetryButton.setText(R.string.aiartemis_add_device_wifi_retry_hint)
            binding.tvRetryButton.setClickAction {
                val act = requireActivity() as AddDeviceBindActivity2
                // Set before launching so that later tracking events report source 2.
                BindSourceHolder.source = 2
                try {
                    wifiRetryParam.let {
                        act.resultLauncher.launch(it, null)
                    }
                } catch (e: Exception) {
                    // If launch throws, the activity shows the no-Wi-Fi hint with code -21003.
                    act.showCountdown(R.string.aiartemis_main_activity_no_wifi_hint, -21003)
                }
            }
        }
    }

    /**
     * Ends the transfer step and reports step as the code. With show set, retry finishes the host
     * activity: AddDeviceBindActivity2 when isNewCode is true, AddDeviceBindActivity otherwise.
     */
    override fun setStepState(step: Int, show: Boolean) {
        binding.tvDevTransfer.isSelected = false
        binding.tvDevTransfer.isEnabled = false
        showBindResult(step)
        if (show) {
            binding.tvRetryButton.setText(getString(R.string.aiartemis_add_device_failed_retry_with_selection))
            binding.tvRetryButton.setClickAction {
                if (isNewCode) {
                    (requireActivity() as AddDeviceBindActivity2).finishWithResult(true)
                } else {
                    (requireActivity() as AddDeviceBindActivity).finishWithConfig(true)
                }
            }
        }
    }



    /**
     * The success path: connect stays selected but disabled, the retry layout is shown in place of
     * the retry button, and result "1" is tracked with the current source.
     */
    override fun showConnectHint() {
        binding.tvDevConnect.isEnabled = false
        binding.tvDevConnect.isSelected = true
        binding.tvRetryLayout.visibility = View.VISIBLE
        binding.tvRetryButton.visibility = View.GONE

        val sourceV = BindSourceHolder.source
        val map = HashMap<String, String>()
        map["result"] = "1"
        map["source"] = sourceV.toString()
        TrackHelper.trackActProps("DeviceBindResult", "DeviceBindStatusResult", map, true)

    }

    /**
     * Resets the retry text to the hint with the code in brackets and rebinds clickListener, which
     * drops any action set earlier by setClickAction. The tracked map carries result "0", the
     * source and the code, so code -21004 is sent as "-21004".
     */
    fun showBindResult(code: Int) {
        binding.tvRetryButton.text = getString(R.string.aiartemis_get_retry_hint) + "(" + code + ")"
        binding.tvRetryButton.bindClick(clickListener)

        BaseActivity2.setViewVisible(binding.tvRetryButton)
        BaseActivity2.setViewGone(binding.tvRetryLayout)
        BaseActivity2.setViewVisible(binding.helpLayout)

        val sourceV = BindSourceHolder.source
        val map = HashMap<String, String>()
        map["result"] = "0"
        map["source"] = sourceV.toString()
        map["code"] = code.toString()
        TrackHelper.trackActProps("DeviceBindResult", "DeviceBindStatusResult", map, true)
    }

    override fun viewName(): String {
        return "AddDeviceBindFragment"
    }

    /** The page's views take the current theme's colours. */
    override fun initViews() = applyTheme()

    /**
     * Set when the fragment is constructed, so it already exists by the time onCreateView binds it
     * to the finish, next, retry and help views.
     */
    val clickListener = BindPageClickListener(this, 5)
}
