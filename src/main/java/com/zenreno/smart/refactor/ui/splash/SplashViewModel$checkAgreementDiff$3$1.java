/*
 * Coroutine body run after the combined agreements dialog. It calls notifyAgreementSigned with the
 * view model and adds nothing else.
 */
package com.zenreno.smart.refactor.ui.splash;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * After the combined agreements dialog: reports the agreements as signed.
 */
public final class SplashViewModel$checkAgreementDiff$3$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SplashViewModel viewModel;
    public SplashViewModel$checkAgreementDiff$3$1(SplashViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Suspends for as long as notifyAgreementSigned does; its result is returned as is.
        return AgreementDiffNotifierKt.notifyAgreementSigned(viewModel, continuation);
    }
}
