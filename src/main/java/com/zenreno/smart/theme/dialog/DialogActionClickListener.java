package com.zenreno.smart.theme.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Type 0 runs confirmAction and any other type runs dismissAction. The dialog is dismissed either
 * way, even when no action is set.
 */
public final class DialogActionClickListener implements Function1 {
  public final int type;
  public final AgreementDialog this$0;

  public DialogActionClickListener(AgreementDialog fragment, int type) {
    this.type = type;
    this.this$0 = fragment;
  }

  @Override
  public final Object invoke(Object view) {
    switch (type) {
      case 0:
        {
          DialogContextAction function1 = this.this$0.getConfirmAction();
          if (function1 != null) {
            // The action runs before dismiss and gets the dialog's own context.
            function1.invoke(this.this$0.requireContext());
          }
          this.this$0.dismiss();
          break;
        }
      default:
        {
          DialogContextAction function1 = this.this$0.getDismissAction();
          if (function1 != null) {
            function1.invoke(this.this$0.requireContext());
          }
          this.this$0.dismiss();
          break;
        }
    }
    return Unit.INSTANCE;
  }
}
