package basedialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import com.zenreno.smart.R
import com.zenreno.smart.widget.ViewLayoutListener

/**
 * Base of the dialogs that show [layoutId]: in a dialog of the theme [themeResId] (0 takes the
 * activity theme's dialog), centred at [widthRatio] of the screen's width over a dim of [dimAmount].
 * A scrolling message is kept within [maxHeightRatio] of the screen's height ([limitScrollHeight]).
 */
open class BaseDialogFragment(
    @LayoutRes layoutId: Int,
    @StyleRes private val themeResId: Int = R.style.DefaultDialog,
) : DialogFragment(layoutId) {

    var widthRatio = 0.85f

    var dimAmount = 0.5f

    var maxHeightRatio = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, themeResId)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout((resources.displayMetrics.widthPixels * widthRatio).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setDimAmount(dimAmount)
        }
    }

    /**
     * Closes the dialog: with [allowStateLoss] also after the host saved its state, with [immediate]
     * at once rather than on the next frame ([fromOnDismiss], as in DialogFragment's own dismissal:
     * the window is already closing; the fragment is removed either way).
     */
    fun dismiss(allowStateLoss: Boolean, fromOnDismiss: Boolean, immediate: Boolean) {
        when {
            allowStateLoss -> dismissAllowingStateLoss()
            immediate -> dismissNow()
            else -> dismiss()
        }
    }

    /** Once [content] is laid out in [scroll], the scroll view is no taller than [maxHeightRatio] of the screen. */
    fun limitScrollHeight(scroll: View, content: View) {
        content.viewTreeObserver.addOnGlobalLayoutListener(ViewLayoutListener(1, scroll, this))
    }

    fun adjustScrollContent(scroll: View, content: View) = limitScrollHeight(scroll, content)
}
