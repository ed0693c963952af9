package click

import android.content.Intent
import android.view.View
import com.zenreno.smart.fragment.DevicesFragment
import com.zenreno.smart.refactor.ui.inbox.MessageCenterActivity

/** The add menu's messages row: the menu closes and the message centre opens. */
class MenuScanListener(private val fragment: DevicesFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.menuPopup?.dismiss()
        fragment.startActivity(Intent(fragment.requireActivity(), MessageCenterActivity::class.java))
    }
}
