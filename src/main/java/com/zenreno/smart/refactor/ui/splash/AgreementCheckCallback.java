/*
 * Turns a one-argument callback taking a Boolean into a coroutine launched on the view model's
 * viewModelScope. classId picks the coroutine class, and each one receives the stored view model
 * and agreement. classId 0 launches SplashViewModel$checkAgreementDiff$2$1, classId 1 launches
 * SplashViewModel$agreementPopupOneByOne$2$1, and any other value launches
 * SplashViewModel$lastPopupUserAgreement$2$1.
 */
package com.zenreno.smart.refactor.ui.splash;

import androidx.lifecycle.ViewModelKt;

import com.zenreno.smart.refactor.data.models.AppAgreementLatest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AgreementCheckCallback implements Function1 {
    // Selects which call site this callback serves.
    public final int classId;
    public final AppAgreementLatest appAgreement;
    public final SplashViewModel viewModel;

    public AgreementCheckCallback(SplashViewModel splashViewModel, AppAgreementLatest appAgreementLatest, int classId) {
        this.classId = classId;
        this.viewModel = splashViewModel;
        this.appAgreement = appAgreementLatest;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.classId;
        AppAgreementLatest appAgreementLatest = this.appAgreement;
        SplashViewModel splashViewModel = this.viewModel;
        Boolean bool = (Boolean) obj;
        // A null argument throws NullPointerException before anything launches. The Boolean's
        // value is never passed on.
        bool.getClass();
        switch (i) {
            case 0:
                // launch returns at once and its Job is dropped. The coroutine starts immediately
                // under CoroutineStart.DEFAULT and is cancelled along with the view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(splashViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashViewModel$checkAgreementDiff$2$1(splashViewModel, appAgreementLatest, null));
                break;
            case 1:
                BuildersKt.launch(ViewModelKt.getViewModelScope(splashViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashViewModel$agreementPopupOneByOne$2$1(splashViewModel, appAgreementLatest, null));
                break;
            // Any classId besides 0 and 1, for example 2 or 5, ends up here.
            default:
                BuildersKt.launch(ViewModelKt.getViewModelScope(splashViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashViewModel$lastPopupUserAgreement$2$1(splashViewModel, appAgreementLatest, null));
                break;
        }
        return unit;
    }
}
