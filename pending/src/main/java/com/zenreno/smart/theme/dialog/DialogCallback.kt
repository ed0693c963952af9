package com.zenreno.smart.theme.dialog

import android.os.Bundle
import com.zenreno.smart.widget.AccessibilityTextButton
import app.compat.ComponentContainerBinding

/** Callbacks shared by several dialogs; [kind] picks the one that runs on [target]. */
class DialogCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // kind picks the cast of target. Any value outside 0..3 treats it as a NumberListAdapter.
        when (kind) {
            0 -> {
                val dialog = target as SplashActionDialog
                dialog.action?.invoke()
                dialog.dismiss()
            }
            1 -> {
                val binding = target as ComponentContainerBinding
                (binding.btnRight as AccessibilityTextButton).isEnabled = p1 as Boolean
            }
            2 -> {
                val dialog = target as NpsDialogFragment
                // dismiss() removes the fragment asynchronously, so parentFragmentManager is still
                // available afterwards.
                dialog.dismiss()
                val fragmentManager = dialog.parentFragmentManager
                val bundle = Bundle()
                bundle.putParcelable("data", NpsResult(dialog.score))
                fragmentManager.OoooOo0(bundle, "NPS_SCORE_DISMISS")
            }
            3 -> {
                val dialog = target as NpsReasonDialogFragment
                dialog.dismiss()
                val fragmentManager = dialog.parentFragmentManager
                val bundle = Bundle()
                bundle.putParcelable("data", NpsResult(dialog.score))
                fragmentManager.OoooOo0(bundle, "NPS_REASON_DISMISS")
            }
            else -> {
                val adapter = target as NumberListAdapter
                // -1 means nothing is selected. The listener is then told false after the list
                // refreshes.
                adapter.selectedPosition = -1
                adapter.refresh()
                adapter.changedListener.invoke(false)
            }
        }
    }
}
