/*
 * Handles a click for a PrivacyConsentDialog by passing a code to the dialog's device callback and
 * then dismissing the dialog: type 0 sends -2 and any other type sends -1.
 */
package com.zenreno.smart.theme.dialog;

import com.zenreno.smart.react.PluginSDKFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogCallbackClickListener implements Function1 {
  public final int type;
  public final PrivacyConsentDialog this$0;

  public DialogCallbackClickListener(PrivacyConsentDialog fragment, int type) {
    this.type = type;
    this.this$0 = fragment;
  }

  @Override
  public final Object invoke(Object view) {
    switch (type) {
      case 0:
        {
          PluginSDKFunction function1 = this.this$0.device;
          // A null callback is skipped, but the dialog is still dismissed.
          if (function1 != null) {
            function1.invoke(-2);
          }
          this.this$0.dismiss();
          break;
        }
      default:
        {
          PluginSDKFunction function1 = this.this$0.device;
          if (function1 != null) {
            function1.invoke(-1);
          }
          this.this$0.dismiss();
          break;
        }
    }
    return Unit.INSTANCE;
  }
}
