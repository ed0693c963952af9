package app.ui.common

import android.view.Gravity
import android.widget.TextView

/**
 * Aligns a laid-out text: one line stays centred, several lines are aligned to the start so a long
 * message reads as a paragraph. Posted to the view so it runs after layout.
 */
class TextViewAdjuster(private val textView: TextView, private val mode: Int = 0) : Runnable {

    override fun run() {
        adjust()
    }

    fun adjust() {
        val layout = textView.layout
        if (layout == null) {
            // Not laid out yet: try again once it is.
            if (mode == 0) textView.post(TextViewAdjuster(textView, 1))
            return
        }
        textView.gravity = if (textView.lineCount > 1) {
            Gravity.START or Gravity.CENTER_VERTICAL
        } else {
            Gravity.CENTER
        }
    }
}
