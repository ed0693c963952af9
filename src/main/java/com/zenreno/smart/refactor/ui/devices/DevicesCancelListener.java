/*
 * When the dialog is cancelled, this listener asks the fragment's devices view model to reset its
 * dialog state.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.content.DialogInterface;

public final class DevicesCancelListener implements DialogInterface.OnCancelListener {
  public final DevicesFragmentV2 fragment;

  public DevicesCancelListener(DevicesFragmentV2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    fragment.getDevicesViewModel().resetDialogState();
  }
}
