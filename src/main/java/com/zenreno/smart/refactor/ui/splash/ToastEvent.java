/*
 * Splash event that only carries a Tips value, stored without a null check.
 */
package com.zenreno.smart.refactor.ui.splash;

import com.zenreno.smart.refactor.extensions.Tips;

public final class ToastEvent implements SplashViewModel.SplashEvent {
    public final Tips tips;

    public ToastEvent(Tips tips) {
        this.tips = tips;
    }
}
