/*
 * Assembles a plain Dialog from settings gathered in a CircleDialogParams. The fluent setters
 * write into params, and show() builds a vertical LinearLayout holding an optional title, an
 * optional text and a row of buttons, then shows the dialog on the activity. Each button's
 * settings live in a ButtonParams created on first use. setPositive and setPositiveTextColor can
 * therefore be called in either order and both write to the same object.
 */
package dialogs

import android.app.Dialog
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zenreno.smart.widget.circledialog.CircleDialogParams

/** A message dialog with a title, a text and up to two buttons, built up from [params] and shown on [activity]. */
class CircleDialogBuilder(private val activity: FragmentActivity) {
    val params = CircleDialogParams()

    fun setTitle(title: CharSequence?) = apply { params.title = title }
    fun setTitleGravity(gravity: Int) = apply { params.titleGravity = gravity }
    fun setTitleMargins(margins: IntArray) = apply { params.titleMargins = margins }
    fun setText(text: CharSequence?) = apply { params.text = text }
    fun setTextGravity(gravity: Int) = apply { params.textGravity = gravity }
    fun setTextMargins(margins: IntArray) = apply { params.textMargins = margins }
    fun setCancelable(cancelable: Boolean) = apply { params.cancelable = cancelable }

    /**
     * Creates the button's params only when they are absent, so later calls keep any text,
     * listener or color already set.
     */
    fun initPositiveParams() = apply { if (params.positiveParams == null) params.positiveParams = CircleDialogParams.ButtonParams() }
    fun initNegativeParams() = apply { if (params.negativeParams == null) params.negativeParams = CircleDialogParams.ButtonParams() }

    fun setPositive(text: CharSequence?, listener: View.OnClickListener?) = initPositiveParams().apply {
        params.positiveParams!!.text = text
        params.positiveParams!!.listener = listener
    }

    fun setPositiveTextColor(attr: Int) = initPositiveParams().apply { params.positiveParams!!.textColorAttr = attr }

    fun setNegative(text: CharSequence?, listener: View.OnClickListener?) = initNegativeParams().apply {
        params.negativeParams!!.text = text
        params.negativeParams!!.listener = listener
    }

    fun setNegativeTextColor(attr: Int) = initNegativeParams().apply { params.negativeParams!!.textColorAttr = attr }

    fun show(): Dialog {
        val dialog = Dialog(activity)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(params.contentPadding, params.contentPadding, params.contentPadding, params.contentPadding)
        }
        // The title and the text are added only when set, so a dialog with neither shows just the
        // button row.
        params.title?.let { content.addView(text(it, params.titleGravity, params.titleMargins)) }
        params.text?.let { content.addView(text(it, params.textGravity, params.textMargins)) }
        val buttons = LinearLayout(activity)
        // The negative button comes first, then the positive one; absent buttons are skipped, and
        // the row is added even when it is empty.
        for (button in listOfNotNull(params.negativeParams, params.positiveParams)) {
            // A button with no text gets an empty label; button.margins is read at indices 0 to 3,
            // here and below.
            val view = text(button.text ?: "", android.view.Gravity.CENTER, button.margins)
            themeColor(button.textColorAttr)?.let(view::setTextColor)
            // Each button runs its listener, if there is one, and then always dismisses the
            // dialog.
            view.setOnClickListener {
                button.listener?.onClick(it)
                dialog.dismiss()
            }
            // A width of 0 with weight 1 splits the row evenly between the buttons present: two
            // buttons take half each.
            buttons.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).also { lp ->
                lp.setMargins(button.margins[0], button.margins[1], button.margins[2], button.margins[3])
            })
        }
        content.addView(buttons)
        dialog.setContentView(content)
        dialog.setCancelable(params.cancelable)
        dialog.show()
        return dialog
    }

    /**
     * The margins are left, top, right and bottom in pixels, and the array must hold at least four
     * entries.
     */
    private fun text(value: CharSequence, gravity: Int, margins: IntArray) = TextView(activity).apply {
        text = value
        this.gravity = gravity
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).also {
            it.setMargins(margins[0], margins[1], margins[2], margins[3])
        }
    }

    /**
     * Gives the attribute's resolved data as the color, or null when the attribute is 0 or the
     * theme cannot resolve it, which leaves the TextView's default color.
     */
    private fun themeColor(attr: Int): Int? {
        if (attr == 0) return null
        val value = TypedValue()
        return if (activity.theme.resolveAttribute(attr, value, true)) value.data else null
    }
}
