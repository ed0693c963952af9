package com.zenreno.smart.theme.dialog

import android.view.View

/**
 * Variant 0 runs the first action, any other value the second; both dismiss.
 */
class DialogButtonAction(val dialog: NpsDialog, val variant: Int) : (View) -> Unit {
  override fun invoke(view: View) {
    when (variant) {
      0 -> {
        (dialog.firstActionLazy.value as DialogContextAction).invoke(dialog.actionContext())
        dialog.dismiss()
      }
      else -> {
        (dialog.secondActionLazy.value as DialogContextAction).invoke(dialog.actionContext())
        dialog.dismiss()
      }
    }
  }
}
