package dialog

import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/** The older screens' message dialogs. */
object DialogFactory {
    /** A message with an OK button (and a cancel button unless hidden), in the theme an attribute names. */
    class DialogBuilder(private val context: Context) {
        private var message: CharSequence? = null
        private var margins: IntArray? = null
        private var lineSpacingExtra = 0f
        private var lineSpacingMultiplier = 1f
        private var hideCancel = true
        private var okText: CharSequence? = null
        private var okListener: DialogInterface.OnClickListener? = null
        private var themeAttr = 0

        fun setDialogMessage(message: CharSequence?) = apply { this.message = message }

        /** The message's margins: left, top, right, bottom, in pixels. */
        fun setDialogMsgMargin(margins: IntArray) = apply { this.margins = margins }

        fun setDialogMsgLineSpaceMultiplier(multiplier: Float, extra: Float) = apply {
            lineSpacingMultiplier = multiplier
            lineSpacingExtra = extra
        }

        fun setIsHideCancel(hide: Boolean) = apply { hideCancel = hide }

        fun addOKClickListener(text: CharSequence, listener: DialogInterface.OnClickListener) = apply {
            okText = text
            okListener = listener
        }

        /** The theme attribute whose style the dialog takes (none set: the default alert theme). */
        fun setTheme(attr: Int) = apply { themeAttr = attr }

        fun show(): AlertDialog {
            val value = TypedValue()
            val theme = if (themeAttr != 0 && context.theme.resolveAttribute(themeAttr, value, true)) value.resourceId else 0
            val text = TextView(context).apply {
                this.text = message
                setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                margins?.let { setPadding(it[0], it[1], it[2], it[3]) }
            }
            val builder = AlertDialog.Builder(context, theme).setView(text)
                .setPositiveButton(okText ?: context.getString(android.R.string.ok), okListener)
            if (!hideCancel) builder.setNegativeButton(android.R.string.cancel, null)
            return builder.show()
        }
    }
}
