/*
 * UI event wrapping the jump info to act on; it has no equality override, so it compares by
 * identity.
 */
package com.zenreno.smart.refactor.ui.devices;

import com.zenreno.smart.refactor.usecase.JumpInfo;

public final class JumpEvent implements DevicesViewModelV2.UiEvent {
   public final JumpInfo info;

   public JumpEvent(JumpInfo info) {
      this.info = info;
   }
}
