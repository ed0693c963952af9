/*
 * Coroutine body for the user agreement popup's confirm. It passes the view model and the
 * agreement set to signLastPopupAgreement in LastPopupAgreementSignerKt. It adds no work of its
 * own.
 */
package com.zenreno.smart.refactor.ui.splash;

import com.zenreno.smart.refactor.data.models.AppAgreementLatest;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Confirm of the user agreement popup: signs the user agreement.
 */
public final class SplashViewModel$lastPopupUserAgreement$2$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SplashViewModel viewModel;
    public final AppAgreementLatest appAgreement;
    public SplashViewModel$lastPopupUserAgreement$2$1(SplashViewModel viewModel, AppAgreementLatest appAgreement, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.appAgreement = appAgreement;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The continuation is passed through, so signing may suspend; its result goes back to the
        // caller unchanged.
        return LastPopupAgreementSignerKt.signLastPopupAgreement(viewModel, appAgreement, continuation);
    }
}
