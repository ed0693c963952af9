package com.zenreno.smart.theme.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickAction

/**
 * Bottom sheet of the pickers: shows [layoutId] at the bottom of the screen (across it with [fullScreen],
 * else at nine tenths of its width, with rounded top corners with [isRad]), the "title" argument in its
 * `tv_title`, and closes on its cancel button `btn_cancel`; its confirm button `btn_confirm` hands the pick
 * to the dialog ([onPositiveClicked]) and closes it when [dismissOnTap].
 */
abstract class ApolloBaseDialog(
    @LayoutRes layoutId: Int,
    private val cancelableOnTouchOutside: Boolean = false,
    private val fullScreen: Boolean = true,
    private val isRad: Boolean = false,
) : DialogFragment(layoutId) {

    var dismissOnTap = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title)?.text = arguments?.getString("title") ?: ""
        view.findViewById<View>(R.id.btn_cancel)?.setClickAction(ApolloDialogBottomOnViewCreated2(this))
        view.findViewById<View>(R.id.btn_confirm)?.setClickAction(ApolloDialogBottomOnViewCreated3(this))
        if (isRad) {
            val radius = 16 * resources.displayMetrics.density
            view.background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(cancelableOnTouchOutside)
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val width = if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else (resources.displayMetrics.widthPixels * 0.9f).toInt()
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    /** The confirm button was tapped. */
    fun updateState() = onPositiveClicked()

    /** The pick is confirmed; the dialogs name this hook in three ways, each hands on to the next. */
    open fun onPositiveClicked() = onPositiveClick()

    open fun onPositiveClick() = onConfirm()

    open fun onConfirm() {}

    fun dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean, immediate: Boolean) {
        when {
            allowStateLoss -> dismissAllowingStateLoss()
            immediate -> dismissNow()
            else -> dismiss()
        }
    }
}
