/*
 * A single Function1 object that runs one of five dialog callbacks, chosen by kind, on target cast
 * to the matching class. Dialogs can pass it wherever a one-argument lambda is expected.
 */
package com.zenreno.smart.theme.dialog

import android.os.Bundle
import com.zenreno.smart.widget.AccessibilityTextButton
import com.zenreno.smart.databinding.DialogNpsScoreBinding

/** Callbacks shared by several dialogs; [kind] picks the one that runs on [target]. */
class DialogCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // kind picks the cast of target. Any value outside 0..3 treats it as a ScoreAdapter.
        when (kind) {
            0 -> {
                val dialog = target as ChoiceDialog
                dialog.onConfirm?.invoke()
                dialog.dismiss()
            }
            1 -> {
                val binding = target as DialogNpsScoreBinding
                // p1 must be a non-null Boolean or the cast throws; it becomes the right button's
                // enabled state.
                binding.btnRight.isEnabled = p1 as Boolean
            }
            2 -> {
                val dialog = target as NpsDialogFragment
                dialog.dismiss()
                // Kinds 2 and 3 dismiss first, then post the dialog's DialogNpsData under the key
                // data to its parent fragment manager, for a listener on NPS_SCORE_DISMISS or
                // NPS_REASON_DISMISS.
                val fragmentManager = dialog.parentFragmentManager
                val bundle = Bundle()
                bundle.putParcelable("data", dialog.extraLazy.value as DialogNpsData)
                fragmentManager.setFragmentResult("NPS_SCORE_DISMISS", bundle)
            }
            3 -> {
                val dialog = target as NpsReasonDialogFragment
                dialog.dismiss()
                val fragmentManager = dialog.parentFragmentManager
                val bundle = Bundle()
                bundle.putParcelable("data", dialog.extraLazy.value as DialogNpsData)
                fragmentManager.setFragmentResult("NPS_REASON_DISMISS", bundle)
            }
            else -> {
                val adapter = target as ScoreAdapter
                // -1 clears the selection, and notifyDataSetChanged rebinds every item before
                // clickListener hears false.
                adapter.selectedPosition = -1
                adapter.notifyDataSetChanged()
                adapter.clickListener?.invoke(false)
            }
        }
    }
}
