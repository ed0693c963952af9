package click

import android.view.View
import com.zenreno.smart.fragment.DevicesFragment

/** A tap on the page's header closes the assistant's pop, sliding it up. */
class HeaderClickListener(private val fragment: DevicesFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.homeBinding.blurLayout.visibility == View.VISIBLE) {
            fragment.hideAvatarPop(false)
        }
    }
}
