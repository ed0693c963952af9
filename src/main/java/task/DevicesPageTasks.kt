package task

import android.view.View
import androidx.lifecycle.Observer
import com.zenreno.smart.fragment.DevicesFragment
import com.zenreno.smart.sdk.DeviceSummary

/** The assistant's bubble comes back (it hides for a while when the page shows before the pop was opened). */
class AvatarShowTask(private val fragment: DevicesFragment) : Runnable {
    override fun run() {
        if (fragment.view != null && !fragment.avatarPopupShown) {
            fragment.homeBinding.avatarMessage.visibility = View.VISIBLE
        }
    }
}

/**
 * The home's devices for the cards. With none the page shows its empty page (the posters' pager); with devices the
 * small grid (mode 0) or the big pages (mode 1), the grid at first.
 */
class CardDataObserver(private val fragment: DevicesFragment) : Observer<List<DeviceSummary>> {
    override fun onChanged(value: List<DeviceSummary>) {
        fragment.smallCardData.clear()
        fragment.smallCardData.addAll(value)
        fragment.smallCardAdapter.submitList(fragment.smallCardData)
        fragment.bigCardAdapter.differ.submitList(ArrayList(value))
        fragment.cardMode = when {
            value.isEmpty() -> Int.MIN_VALUE
            fragment.cardMode == 1 -> 1
            else -> 0
        }
        showCards(fragment)
    }

    companion object {
        /** Puts the layout of the page's card mode into its container and shows that container. */
        @JvmStatic
        fun showCards(fragment: DevicesFragment) {
            val home = fragment.homeBinding
            val small = fragment.cardMode == 0
            val content = when (fragment.cardMode) {
                0 -> fragment.initSmallB().root
                1 -> fragment.initBigB().root
                else -> fragment.initZeroB().also { it.deviceList.adapter ?: run { it.deviceList.adapter = fragment.zeroAdapter } }.root
            }
            val container = if (small) home.smallContainer else home.bigContainer
            if (content.parent !== container) {
                (content.parent as? android.view.ViewGroup)?.removeView(content)
                container.removeAllViews()
                container.addView(content, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
            }
            home.smallContainer.visibility = if (small) View.VISIBLE else View.INVISIBLE
            home.bigContainer.visibility = if (small) View.INVISIBLE else View.VISIBLE
            fragment.refreshCardMode()
        }
    }
}
