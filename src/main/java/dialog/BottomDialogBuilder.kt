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
        private var padding = intArrayOf(0, 0, 0, 0)
        private var gravity = Gravity.START
        private var widthRatio = 0f
        private var marginTop = 0f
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

        fun show(): AlertDialog {
            val text = TextView(activity).apply {
                this.text = message
                this.gravity = this@DialogBuilder.gravity
                setPadding(padding[0], padding[1] + marginTop.toInt(), padding[2], padding[3])
            }
            val builder = AlertDialog.Builder(activity).setView(text).setCancelable(cancelable)
            positive?.let { builder.setPositiveButton(it.first, it.second) }
            negative?.let { builder.setNegativeButton(it.first, it.second) }
            val dialog = builder.show()
            if (widthRatio > 0f) {
                dialog.window?.setLayout((activity.resources.displayMetrics.widthPixels * widthRatio).toInt(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return dialog
        }
    }
}
