/*
 * HomeEvent carrying a JumpInfo; the constructor stores it as given with no null check.
 */
package com.zenreno.smart.refactor.ui.home;

import com.zenreno.smart.refactor.ui.home.HomeViewModel.HomeEvent;
import com.zenreno.smart.refactor.usecase.JumpInfo;

public final class JumpHomeEvent implements HomeEvent {

    public final JumpInfo jumpInfo;

    public JumpHomeEvent(JumpInfo jumpInfo) {
        this.jumpInfo = jumpInfo;
    }
}
