package com.zenreno.smart.theme.dialog

import android.view.View

/**
 * Variant 0 runs the first action ("positive_act", the dialog's unusedFlagLazy), any other value the
 * second ("negative_act", unusedFlag2Lazy); both dismiss.
 */
class DialogButtonAction(val dialog: NpsDialog, val variant: Int) : (View) -> Unit {
  override fun invoke(view: View) {
    when (variant) {
      0 -> {
        (dialog.unusedFlagLazy.value as DialogContextAction).invoke(dialog.requireContext())
        dialog.dismiss()
      }
      else -> {
        (dialog.unusedFlag2Lazy.value as DialogContextAction).invoke(dialog.requireContext())
        dialog.dismiss()
      }
    }
  }
}
