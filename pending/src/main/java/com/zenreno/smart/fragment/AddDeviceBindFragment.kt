/*
 * Drives the screen shown while a device is being bound, moving three step labels (find, transfer,
 * connect) and the buttons below them through states as the overridden view methods are called.
 * The lazily built binding is the state that most methods share, and onCreateView is the first to
 * read it: it wires the listeners and hides the find and transfer steps when the fragment is
 * opened in QR code mode. Each step label's selected and enabled flags choose the current image of
 * its StateListDrawable, and startDrawableAnimation starts that image if it can animate. Failure
 * paths and toasts call resetBindButton to bring the action and rebind buttons back, and
 * refreshTheme reapplies colours and drawables while keeping any running step animation going.
 */
package com.zenreno.smart.fragment

import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings

import OooO0o.OooO00o_2

import com.zenreno.smart.R
import com.zenreno.smart.activity.BaseActivity
import com.zenreno.smart.view.IECBindFragmentView
import com.zenreno.smart.widget.ShadowableLinearLayout
import com.zenreno.smart.widget.ShadowableRelativeLayout

import com.zenreno.smart.fragment.ToastUtils

import com.zenreno.smart.fragment.AddDeviceBindBinding
import com.zenreno.smart.fragment.ToolbarBinding

import theme.ThemeUtils

import navigation.navigate

import span.IconSpan

import listener.BannerClickListener
import com.zenreno.smart.fragment.RebindClickListener
import com.zenreno.smart.fragment.RetryClickListener

class AddDeviceBindFragment : BaseFragment(), IECBindFragmentView {

    // Inflates the layout and looks up every child view, failing on the first missing id
    val binding: AddDeviceBindBinding by lazy {
        // Inflated without a parent, so the binding holds a detached tree that onCreateView later
        // returns as the fragment's view.
        val view = layoutInflater.inflate(2131493014, null, false)
        val root = view as ShadowableRelativeLayout
        // id always holds the id of the lookup in progress, so when a lookup returns null the
        // nested ifs fall through with id still naming the missing view, and the exception below
        // reports that view.
        var id = 2131296633
        val btnRebind = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (btnRebind != null) {
            id = 2131297163
            val ivDevice = ViewBindings.findChildViewById<ImageView>(view, id)
            if (ivDevice != null) {
                id = 2131297165
                val tvDeviceTitle = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvDeviceTitle != null) {
                    id = R.id.toolbar
                    val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                    if (toolbarView != null) {
                        // The toolbar child gets its own binding, which gives refreshTheme access
                        // to ivBack and tvTitle.
                        val toolbarBinding = ToolbarBinding.bind(toolbarView)
                        id = 2131297197
                        val tvTip = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvTip != null) {
                            id = 2131297213
                            val tvDevConnect = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvDevConnect != null) {
                                id = 2131297214
                                val tvDevFind = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvDevFind != null) {
                                    id = 2131297215
                                    val tvDevTransfer = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvDevTransfer != null) {
                                        id = 2131297236
                                        val layoutSuccess =
                                            ViewBindings.findChildViewById<ShadowableLinearLayout>(view, id)
                                        if (layoutSuccess != null) {
                                            id = 2131297237
                                            val btnConnect = ViewBindings.findChildViewById<Button>(view, id)
                                            if (btnConnect != null) {
                                                id = 2131297238
                                                val tvHint = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (tvHint != null) {
                                                    id = 2131297253
                                                    val btnCancel = ViewBindings.findChildViewById<Button>(view, id)
                                                    if (btnCancel != null) {
                                                        id = 2131297273
                                                        val btnAction =
                                                            ViewBindings.findChildViewById<Button>(view, id)
                                                        if (btnAction != null) {
                                                            // Reached only when every lookup succeeded; the root
                                                            // layout fills two constructor slots.
                                                            return@lazy AddDeviceBindBinding(
                                                                root, root, btnRebind,
                                                                ivDevice, tvDeviceTitle, toolbarBinding, tvTip,
                                                                tvDevConnect, tvDevFind, tvDevTransfer,
                                                                layoutSuccess, btnConnect, tvHint, btnCancel,
                                                                btnAction
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id into a readable
        // name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * A single listener instance built with this fragment, shared by btnConnect, btnCancel,
     * btnRebind and btnAction whenever the action button is reset.
     */
    val clickListener: View.OnClickListener = BannerClickListener(this)

    /**
     * Leaves the find step unselected and disabled, then resets the buttons. On success the action
     * button reads Rebind and gets its own listener. Otherwise it reads Next and keeps the shared
     * listener that resetBindButton set.
     */
    override fun showUnbindResult(success: Boolean) {
        binding.tvDevFind.isSelected = false
        binding.tvDevFind.isEnabled = false
        resetBindButton()
        if (success) {
            binding.btnAction.setText(R.string.rebind)
            binding.btnAction.setOnClickListener(RebindClickListener(this))
        } else {
            binding.btnAction.setText(R.string.next)
        }
    }

    override fun showFindingDevice() {
        // Selected while still enabled, so the state list shows the in-progress image, which is
        // then animated.
        binding.tvDevFind.isSelected = true
        startDrawableAnimation(binding.tvDevFind)
    }


    /**
     * Does the same as showUnbindResult, but for the transfer step. A retry replaces the shared
     * listener with RetryClickListener, and the no-retry case keeps the shared one.
     */
    override fun showBindFailure(canRetry: Boolean) {
        binding.tvDevTransfer.isSelected = false
        binding.tvDevTransfer.isEnabled = false
        resetBindButton()
        if (canRetry) {
            binding.btnAction.text = getString(R.string.retry)
            binding.btnAction.setOnClickListener(RetryClickListener(this))
        } else {
            binding.btnAction.setText(R.string.next)
        }
    }


    override fun showConnectSuccess() {
        // The connect step ends selected but disabled, the same flag pair that the find step gets
        // once transferring starts.
        binding.tvDevConnect.isEnabled = false
        binding.tvDevConnect.isSelected = true

        // The success layout takes the place of the action button. btnRebind is not touched here,
        // so it keeps whatever visibility it had before.
        binding.layoutSuccess.visibility = View.VISIBLE
        binding.btnAction.visibility = View.GONE
    }

    override fun showConnectFailure() {
        binding.tvDevConnect.isSelected = false
        binding.tvDevConnect.isEnabled = false

        resetBindButton()
    }

    /**
     * The transfer step is disabled but its selected flag is left as it was. Connect becomes
     * selected and enabled, then animates.
     */
    override fun showDeviceConnecting() {
        binding.tvDevTransfer.isEnabled = false
        binding.tvDevConnect.isSelected = true
        binding.tvDevConnect.isEnabled = true
        startDrawableAnimation(binding.tvDevConnect)
    }

    override fun showDeviceTransferring() {
        // All three bottom controls stay hidden while transfer runs, until resetBindButton or
        // showConnectSuccess shows some of them again.
        BaseActivity.setViewGone(binding.btnAction)
        BaseActivity.setViewGone(binding.layoutSuccess)
        BaseActivity.setViewGone(binding.btnRebind)
        binding.tvDevFind.isSelected = true
        binding.tvDevFind.isEnabled = false
        binding.tvDevTransfer.isSelected = true
        binding.tvDevTransfer.isEnabled = true
        startDrawableAnimation(binding.tvDevTransfer)
    }


    /**
     * Expects the start-side compound drawable to be a StateListDrawable; a null or different
     * drawable makes the cast throw. current is the child that matches the view's state when the
     * call is made, so each caller sets the selected and enabled flags before calling this.
     */
    fun startDrawableAnimation(v: TextView) {
        val drawable = v.compoundDrawablesRelative[0] as StateListDrawable
        val current = drawable.current
        if (current is Animatable) {
            current.start()
        }
    }

    /**
     * Because of the reset, any toast also returns the screen to the Next, rebind and
     * no-success-layout state, and showDefaultError goes through this same path.
     */
    override fun showToast(stringId: Int) {
        ToastUtils.show(requireActivity(), stringId)
        resetBindButton()
    }

    override fun showDefaultError() {
        showToast(R.string.feedback_error_guide)
    }

    /**
     * Sets plain Next text, which drops the icon span that onCreateView put on the action button;
     * after the first reset the icon is gone.
     */
    fun resetBindButton() {
        binding.btnAction.setText(R.string.next)
        binding.btnAction.setOnClickListener(clickListener)
        BaseActivity.setViewVisible(binding.btnAction)
        BaseActivity.setViewGone(binding.layoutSuccess)
        BaseActivity.setViewVisible(binding.btnRebind)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The first access to binding here triggers the lazy inflation.
        val view: View = binding.root
        // The toolbar field is only filled if it is not already set.
        if (toolbar == null) {
            toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        }
        // A colour int of 0 is fully transparent, so the toolbar shows the root background
        // underneath it.
        binding.toolbar.root.setBackgroundColor(0)
        val args = arguments
            ?: throw IllegalStateException("Fragment $this does not have any arguments.")
        // The arguments must hold "is_qrcode" as a Boolean. If the key is missing, get returns
        // null and the cast throws.
        if (args.get("is_qrcode") as Boolean) {
            // In QR code mode only the connect step stays visible.
            binding.tvDevFind.visibility = View.GONE
            binding.tvDevTransfer.visibility = View.GONE
        }
        binding.btnConnect.setOnClickListener(clickListener)
        binding.btnCancel.setOnClickListener(clickListener)
        // The leading spaces leave room for the icon placed over the first character
        val iconSpan = IconSpan(requireActivity(), 2131230942)
        // For example, with the text "Next" the builder holds "   Next", and the span covers only
        // index 0, so two plain spaces separate the icon from the word.
        val builder = SpannableStringBuilder("   " + getString(R.string.next))
        builder.setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.btnAction.text = builder
        binding.btnAction.setOnClickListener(clickListener)
        binding.btnRebind.setOnClickListener(clickListener)
        // The title is set before initToolbar runs.
        setToolbarTitle(getString(R.string.text_unborn_baby))
        initToolbar()
        return binding.root
    }

    override fun navigateToPage(resId: Int) {
        navigate(resId)
    }

    /**
     * Each colour comes from a theme attribute resolved through ThemeUtils with the same trailing
     * arguments, 0 and 2.
     */
    override fun refreshTheme() {
        binding.root.background = ColorDrawable(
            ThemeUtils.resolveThemeColor(
                binding,
                R.attr.bthemeBackgroundColor, 0, 2
            )
        )
        binding.toolbar.ivBack.setImageDrawable(
            OooO00o_2.OooO00o(
                requireContext(),
                R.drawable.ic_light_back
            )
        )
        binding.toolbar.tvTitle.setTextColor(
            ThemeUtils.resolveThemeColor(
                binding,
                R.attr.bthemeTextPrimary, 0, 2
            )
        )
        binding.ivDevice.setImageDrawable(
            OooO00o_2.OooO00o(
                requireContext(),
                R.drawable.ic_dark_default_device
            )
        )

        binding.tvDeviceTitle.setTextColor(
            ThemeUtils.resolveThemeColor(
                binding,
                R.attr.bthemeTextPrimary, 0, 2
            )
        )
        binding.tvDevFind.setTextColor(
            ThemeUtils.resolveThemeColor(
                binding,
                R.attr.bthemeTextSecondary, 0, 2
            )
        )
        binding.tvDevTransfer.setTextColor(
            ThemeUtils.resolveThemeColor(
                binding,
                R.attr.bthemeTextSecondary, 0, 2
            )
        )
        binding.tvDevConnect.setTextColor(
            ThemeUtils.resolveThemeColor(
                binding,
                R.attr.bthemeTextSecondary, 0, 2
            )
        )

        // For each step label, the code records whether its current image is animating, swaps in a
        // freshly loaded drawable, and restarts the animation if needed.
        binding.tvDevFind.let {
            val current = it.compoundDrawablesRelative[0].current
            val animated = current is Animatable && current.isRunning
            val fidDrawable = OooO00o_2.OooO00o(
                requireContext(),
                R.drawable.connect_dev_find
            )
            // setCompoundDrawablesRelative draws with the drawable's existing bounds, so the
            // bounds are set first to its minimum width and height. A null drawable skips this and
            // clears the start slot.
            fidDrawable?.setBounds(0, 0, fidDrawable.minimumWidth, fidDrawable.minimumHeight)
            it.setCompoundDrawablesRelative(fidDrawable, null, null, null)
            // The new drawable instance starts out not running, so the flag captured before the
            // swap decides whether to restart it. Because the restart goes through
            // startDrawableAnimation, it needs the new drawable to be a StateListDrawable.
            if (animated) {
                startDrawableAnimation(binding.tvDevFind)
            }
        }

        binding.tvDevTransfer.let {
            val current = it.compoundDrawablesRelative[0].current
            val animated = current is Animatable && current.isRunning
            val fidDrawable = OooO00o_2.OooO00o(
                requireContext(),
                R.drawable.connect_dev_find
            )
            fidDrawable?.setBounds(0, 0, fidDrawable.minimumWidth, fidDrawable.minimumHeight)
            it.setCompoundDrawablesRelative(fidDrawable, null, null, null)
            if (animated) {
                startDrawableAnimation(binding.tvDevTransfer)
            }
        }
        binding.tvDevConnect.let {
            val current = it.compoundDrawablesRelative[0].current
            val animated = current is Animatable && current.isRunning
            val fidDrawable = OooO00o_2.OooO00o(
                requireContext(),
                R.drawable.connect_dev_find
            )

            fidDrawable?.setBounds(0, 0, fidDrawable.minimumWidth, fidDrawable.minimumHeight)
            it.setCompoundDrawablesRelative(fidDrawable, null, null, null)
            if (animated) {
                startDrawableAnimation(binding.tvDevConnect)
            }
        }

        // The three buttons get the same text colour state list and background drawable.
        binding.btnConnect.setTextColor(requireContext().getColorStateList(R.color.bthemeBlue))
        binding.btnConnect.background = OooO00o_2.OooO00o(
            requireContext(),
            R.drawable.home_add_guide_btn_bg
        )

        binding.btnCancel.setTextColor(requireContext().getColorStateList(R.color.bthemeBlue))
        binding.btnCancel.background = OooO00o_2.OooO00o(
            requireContext(),
            R.drawable.home_add_guide_btn_bg
        )

        binding.btnAction.setTextColor(requireContext().getColorStateList(R.color.bthemeBlue))
        binding.btnAction.background = OooO00o_2.OooO00o(
            requireContext(),
            R.drawable.home_add_guide_btn_bg
        )

        binding.tvTip.setTextColor(
            ThemeUtils.resolveThemeColor(
                binding,
                R.attr.bthemeTextSecondary,
                0, 2
            )
        )

        // The hint colour is resolved from a raw attribute id in the same way as the other text
        // colours.
        binding.tvHint.setTextColor(
            ThemeUtils.resolveThemeColor(
                binding,
                2130969700,
                0, 2
            )
        )

    }

    override fun viewName(): String {
        return "AddDeviceBindFragment"
    }

    companion object {
        const val initialMode = 0
    }
}
