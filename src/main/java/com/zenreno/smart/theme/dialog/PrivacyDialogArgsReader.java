/*
 * Supplies one PrivacyConsentDialog argument on each invoke, chosen by type: 0 "agreement_url", 1
 * "privacy_url", and any other type the "cancelable" flag.
 */
package com.zenreno.smart.theme.dialog;

import kotlin.jvm.functions.Function0;

public final class PrivacyDialogArgsReader implements Function0 {
  public final int type;
  public final PrivacyConsentDialog this$0;

  public PrivacyDialogArgsReader(PrivacyConsentDialog fragment, int type) {
    this.type = type;
    this.this$0 = fragment;
  }

  @Override
  public final Object invoke() {
    switch (type) {
      case 0:
        {
          String string = this$0.requireArguments().getString("agreement_url");
          // An absent URL becomes an empty string, never null.
          return string == null ? "" : string;
        }
      case 1:
        {
          String string = this$0.requireArguments().getString("privacy_url");
          return string == null ? "" : string;
        }
      default:
        // getBoolean gives false when the key is absent.
        return this$0.requireArguments().getBoolean("cancelable");
    }
  }
}
