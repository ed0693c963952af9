/*
 * On each inset change, applies ChoiceDialog's bottom inset padding to the view and passes the
 * insets on unchanged.
 */
package com.zenreno.smart.theme.dialog;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {

  @Override
  public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
    ChoiceDialog.applyBottomInsetPadding(view, windowInsets);
    return windowInsets;
  }
}
