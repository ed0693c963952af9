/*
 * Adapts a no-argument Kotlin function to one of two actions chosen by classId, both using the
 * view model and channel given at construction. With classId 0, invoke passes a new
 * SplashViewModel$checkAD$3$onAnimCompleteByUser$1$1 built from the channel to o000000_2.OooOo00
 * and returns Unit.
 */
package com.zenreno.smart.refactor.ui.splash;

import androidx.lifecycle.o00Oo0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.OooO_2;
import kotlinx.coroutines.o000000_2;

public final class SplashAnimationCallback implements Function0 {
    // Selects which call site this callback serves.
    public final int classId;
    public final SplashViewModel viewModel;
    public final OooO_2 channel;

    public SplashAnimationCallback(SplashViewModel splashViewModel, OooO_2 channel, int classId) {
        this.classId = classId;
        this.viewModel = splashViewModel;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                SplashViewModel splashViewModel = this.viewModel;
                OooO_2 channel = this.channel;
                o000000_2.OooOo00(o00Oo0_2.OooOOO0(splashViewModel), null, null, new SplashViewModel$checkAD$3$onAnimCompleteByUser$1$1(channel, null), 3);
                return Unit.INSTANCE;
            // Every classId other than 0 lands here, so 1 and 7 behave alike. The result is
            // whatever handleCompletion returns.
            default:
                return SplashViewModel$2$success$6.handleCompletion(this.viewModel, this.channel);
        }
    }
}
