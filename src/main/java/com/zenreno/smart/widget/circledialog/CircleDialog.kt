package com.zenreno.smart.widget.circledialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog over one layout, whose binder wires its views; its params give the window's place, the corner radius
 * and the transparency of its card.
 */
class CircleDialog : DialogFragment() {

    class Params {
        var gravity = Gravity.CENTER
        var radius = 0
        var alpha = 1f
        var layoutRes = 0
        var binder: ((View?, CircleDialog) -> Unit)? = null
    }

    val params = Params()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates has lost its binder: it closes.
        if (params.binder == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (params.layoutRes == 0) return null
        val view = inflater.inflate(params.layoutRes, container, false)
        view.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = params.radius.toFloat()
        }
        view.alpha = params.alpha
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        params.binder?.invoke(view, this)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(params.gravity)
        }
    }

    fun dismissDialog() = dismissAllowingStateLoss()
}
