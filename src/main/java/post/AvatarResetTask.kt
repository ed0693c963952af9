package post

import android.view.View
import com.zenreno.smart.fragment.DevicesFragment

/** When the page shows again, the assistant stands in its place with its first message. */
class AvatarResetTask(private val fragment: DevicesFragment) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        fragment.homeBinding.avatarView.visibility = View.VISIBLE
        fragment.resetAvatarMessage()
    }
}
