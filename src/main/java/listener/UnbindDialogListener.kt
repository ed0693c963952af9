package listener

import android.view.View
import android.widget.TextView
import app.ui.common.TextViewAdjuster
import com.zenreno.smart.R

/**
 * A step posted to a view to run after its layout, picked by [kind]:
 * 21, a dialog's message ([target] a TextView): one line stays centred, several are aligned to the start;
 * 23, a card row ([target] the card, its title `title_tv`): the card announces its title to accessibility services.
 */
class UnbindDialogListener(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            21 -> TextViewAdjuster(target as TextView).adjust()
            23 -> (target as View).let { it.contentDescription = it.findViewById<TextView>(R.id.title_tv)?.text }
        }
    }
}
