/*
 * Shows a layout as a dialog fragment set up by its Builder. show creates the fragment, attaches
 * the builder and adds it to the activity's fragment manager. onCreate then reads the cancel flag,
 * and onCreateView inflates the layout with any padding. onViewCreated runs the binder on the
 * view, and onStart sizes and places the window. The builder is held only in memory, so every step
 * depends on it being set before show.
 */
package bottomdialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import popup.DialogView

/**
 * A dialog over one layout, at the bottom of the screen by default, as the older screens build it: the builder names
 * the layout and the binder that wires its views, the window's place, size and dim, and shows it.
 */
class BottomDialog : DialogFragment(), DialogView {

    /**
     * Set by Builder.show before showing; every lifecycle step below reads it.
     */
    var builder: Builder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates has lost its binder: it closes.
        if (builder == null) dismissAllowingStateLoss()
        isCancelable = builder?.isCancelable ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no builder there is no layout, so no view is created.
        val params = builder?.params ?: return null
        val view = inflater.inflate(params.layoutRes, container, false)
        params.paddingParams.paddings?.let { view.setPadding(it[0], it[1], it[2], it[3]) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        builder?.params?.binder?.invoke(view, this)
    }

    override fun onStart() {
        super.onStart()
        val builder = builder ?: return
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val metrics = resources.displayMetrics
            // The width is the ratio of the screen width, minus the margin on both sides. For
            // example, a 1080 px screen with ratio 1 and margin 24 gives 1080 - 48 = 1032 px.
            val width = (metrics.widthPixels * builder.widthRatio).toInt() - 2 * builder.margin
            // A height ratio of 0 or less leaves the height to the content.
            val height = if (builder.heightRatio > 0f) (metrics.heightPixels * builder.heightRatio).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
            window.setLayout(width, height)
            window.setGravity(builder.gravity)
            window.setDimAmount(builder.dimAmount)
            // A value of 0 keeps the window's default animations.
            if (builder.windowAnimations != 0) window.setWindowAnimations(builder.windowAnimations)
        }
    }

    class PaddingParams {
        /** Left, top, right and bottom padding of the layout's root, or none. */
        var paddings: IntArray? = null
    }

    class Params {
        @LayoutRes
        var layoutRes: Int = 0
        var binder: ((View?, DialogView) -> Unit)? = null
        val paddingParams = PaddingParams()
    }

    class Builder(val activity: FragmentActivity) {
        val params = Params()
        var dimAmount = 0.5f
        var gravity = Gravity.BOTTOM
        var windowAnimations = 0
        var isCancelable = true
        var widthRatio = 1f
        var heightRatio = 0f
        var margin = 0

        /**
         * Stores the layout and binder together; calling again replaces both.
         */
        fun bindLayout(@LayoutRes layoutRes: Int, binder: (View?, DialogView) -> Unit): Builder {
            params.layoutRes = layoutRes
            params.binder = binder
            return this
        }

        fun setContentView(@LayoutRes layoutRes: Int, binder: (View?, DialogView) -> Unit) = bindLayout(layoutRes, binder)

        fun setMargin(margin: Int) = apply { this.margin = margin }

        fun setWidthRatio(ratio: Float) = apply { widthRatio = ratio }

        fun setHeightRatio(ratio: Float) = apply { heightRatio = ratio }

        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        fun setCancelable(cancelable: Boolean) = apply { isCancelable = cancelable }

        fun show(): BottomDialog {
            val dialog = BottomDialog()
            dialog.builder = this
            // The builder is set before show, so onCreate already finds it.
            dialog.show(activity.supportFragmentManager, "BottomDialog")
            return dialog
        }
    }
}
