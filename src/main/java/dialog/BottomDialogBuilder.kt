/*
 * Builds two kinds of dialog for an Activity from one fluent builder. show() wraps the message in
 * an AlertDialog with optional positive and negative buttons and an optional width share. build()
 * instead hands a layout and its binder to a LayoutSheet fragment and shows it through the
 * activity's support fragment manager. Every setter returns the builder, and the short aliases
 * (gravity, widthRatio, cancelable, autoDismiss) write the same fields as their set- forms.
 * LayoutSheet reads the copied settings across its lifecycle: it inflates in onCreateView, binds
 * in onViewCreated and sizes its window in onStart.
 */
package dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/** The older screens' message dialog with up to two buttons. */
object BottomDialogBuilder {
    /** A message (padded and placed as set), its buttons, and the share of the screen's width it takes. */
    class DialogBuilder(private val activity: Activity) {
        private var message: CharSequence? = null
        private var cancelable = true
        /**
         * Left, top, right and bottom in pixels; show() reads indices 0 to 3, so the array needs
         * at least four entries.
         */
        private var padding = intArrayOf(0, 0, 0, 0)
        private var gravity = Gravity.START
        /**
         * 0 means unset: show() keeps the dialog's default width, and build() uses the full screen
         * width.
         */
        private var widthRatio = 0f
        /**
         * Pixels added to the message's top padding; setMarginTop(16f, 4f) at density 2.0 stores
         * 16 * 2 + 4 = 36.
         */
        private var marginTop = 0f
        /**
         * Null until the matching setter runs, and show() adds only the buttons that were set; a
         * null listener still lets the button close the dialog.
         */
        private var positive: Pair<String, DialogInterface.OnClickListener?>? = null
        private var negative: Pair<String, DialogInterface.OnClickListener?>? = null

        fun setMessage(message: CharSequence?) = apply { this.message = message }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setPadding(padding: IntArray) = apply { this.padding = padding }
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setWidthRatio(ratio: Float) = apply { widthRatio = ratio }

        /** The message's top margin: [top] in dp plus [extra] pixels. */
        fun setMarginTop(top: Float, extra: Float) = apply { marginTop = top * activity.resources.displayMetrics.density + extra }
        fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener?) = apply { positive = text to listener }
        fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener?) = apply { negative = text to listener }

        // The older device page's sheets over a layout (QRCodeScanDialog, ScanTipsSpan): the layout with its binder,
        // the sheet's place and size, and build(), which shows it.
        private var layout = 0
        private var binder: ((android.view.View?, popup.DialogView) -> Unit)? = null
        private var heightRatio = 0f
        private var margin = 0
        /**
         * Background dim handed to the sheet, 0.5 unless dimAmount() changes it.
         */
        private var dim = 0.5f
        private var touchOutside = true
        private var dismissListener: (() -> Unit)? = null

        /**
         * A layout of 0 means none was set; the sheet then inflates nothing and dismisses itself
         * in onCreate.
         */
        fun contentView(layout: Int, binder: (android.view.View?, popup.DialogView) -> Unit) = apply { this.layout = layout; this.binder = binder }
        fun gravity(gravity: Int) = setGravity(gravity)
        fun margin(margin: Int) = apply { this.margin = margin }
        fun widthRatio(ratio: Float) = setWidthRatio(ratio)
        fun heightRatio(ratio: Float) = apply { heightRatio = ratio }
        fun dimAmount(amount: Float) = apply { dim = amount }
        fun canceledOnTouchOutside(cancel: Boolean) = apply { touchOutside = cancel }
        /**
         * Writes the same flag as canceledOnTouchOutside: autoDismiss(false) keeps the sheet open
         * when the user taps outside it.
         */
        fun autoDismiss(dismiss: Boolean) = canceledOnTouchOutside(dismiss)
        fun cancelable(cancelable: Boolean) = setCancelable(cancelable)
        fun setDismissListener(listener: () -> Unit) = apply { dismissListener = listener }

        /** Shows the layout in a sheet of the activity and hands the sheet back. */
        fun build(): basedialog.BaseDialogFragment {
            val sheet = LayoutSheet()
            sheet.layout = layout
            sheet.binder = binder
            // A ratio of 0 or less falls back to 1, the full screen width, before
            // LayoutSheet.onStart takes the margins off.
            sheet.widthRatio = if (widthRatio > 0f) widthRatio else 1f
            sheet.heightRatio = heightRatio
            sheet.margin = margin
            sheet.dimAmount = dim
            // The builder's gravity defaults to Gravity.START, so this replaces LayoutSheet's
            // BOTTOM default unless gravity() was called.
            sheet.gravity = gravity
            sheet.touchOutside = touchOutside
            sheet.onDismissed = dismissListener
            sheet.isCancelable = cancelable
            // The cast requires a FragmentActivity; any other Activity throws ClassCastException
            // here. The sheet is shown under the tag "BottomDialogBuilder".
            sheet.show((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager, "BottomDialogBuilder")
            return sheet
        }

        fun show(): AlertDialog {
            val text = TextView(activity).apply {
                this.text = message
                this.gravity = this@DialogBuilder.gravity
                // marginTop is truncated to whole pixels and added to the top padding: padding[1]
                // of 10 and a marginTop of 36.6 give 46.
                setPadding(padding[0], padding[1] + marginTop.toInt(), padding[2], padding[3])
            }
            val builder = AlertDialog.Builder(activity).setView(text).setCancelable(cancelable)
            positive?.let { builder.setPositiveButton(it.first, it.second) }
            negative?.let { builder.setNegativeButton(it.first, it.second) }
            // The window exists only once the dialog is shown, so the width is set afterwards.
            val dialog = builder.show()
            if (widthRatio > 0f) {
                // The width is that share of the screen width, truncated: 1080 px at 0.8 gives
                // 864. The height wraps the content.
                dialog.window?.setLayout((activity.resources.displayMetrics.widthPixels * widthRatio).toInt(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return dialog
        }
    }
}

/** A sheet over a layout, as BottomDialogBuilder.DialogBuilder.build() shows it. */
class LayoutSheet : basedialog.BaseDialogFragment(0), popup.DialogView {
    /**
     * DialogBuilder.build() fills these in before showing the sheet; they are plain fields, not
     * kept in the fragment's saved state.
     */
    var layout = 0
    var binder: ((android.view.View?, popup.DialogView) -> Unit)? = null
    var heightRatio = 0f
    var margin = 0
    var gravity = android.view.Gravity.BOTTOM
    var touchOutside = true
    var onDismissed: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates has lost its binder: it closes.
        if (layout == 0) dismissAllowingStateLoss()
    }

    /**
     * Returns no view while layout is unset, which matches the dismissal in onCreate.
     */
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? =
        if (layout == 0) null else inflater.inflate(layout, container, false)

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        dialog?.setCanceledOnTouchOutside(touchOutside)
        // The binder gets the inflated view and the sheet itself as its DialogView, so it can act
        // on the sheet it fills.
        binder?.invoke(view, this)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val metrics = resources.displayMetrics
            // A height ratio of 0 keeps WRAP_CONTENT; otherwise 2000 px at 0.5 gives 1000.
            val height = if (heightRatio > 0f) (metrics.heightPixels * heightRatio).toInt() else android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            // margin comes off both sides: 1080 px at ratio 1 with a margin of 24 gives 1080 - 48
            // = 1032.
            window.setLayout((metrics.widthPixels * widthRatio).toInt() - 2 * margin, height)
            window.setGravity(gravity)
        }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Called after the base class handles the dismissal, whether a button, an outside tap or
        // back closed the sheet.
        onDismissed?.invoke()
    }
}
