package com.zenreno.smart.refactor.ui.splash;

import androidx.lifecycle.o00Oo0_2;

import com.zenreno.smart.refactor.data.models.AppAgreementLatest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.o000000_2;

/**
 * Confirm callback bound to one latest agreement. classId 0, 1 or any other value picks which
 * follow-up work receives that agreement.
 */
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
        // A null or non-Boolean argument throws here, before any work is scheduled. The Boolean's
        // value is not used after this check.
        bool.getClass();
        switch (i) {
            case 0:
                o000000_2.OooOo00(o00Oo0_2.OooOOO0(splashViewModel), null, null, new SplashViewModel$checkAgreementDiff$2$1(splashViewModel, appAgreementLatest, null), 3);
                break;
            case 1:
                o000000_2.OooOo00(o00Oo0_2.OooOOO0(splashViewModel), null, null, new SplashViewModel$agreementPopupOneByOne$2$1(splashViewModel, appAgreementLatest, null), 3);
                break;
            // Every classId other than 0 and 1 lands here, including 2, larger values and negative
            // ones.
            default:
                o000000_2.OooOo00(o00Oo0_2.OooOOO0(splashViewModel), null, null, new SplashViewModel$lastPopupUserAgreement$2$1(splashViewModel, appAgreementLatest, null), 3);
                break;
        }
        return unit;
    }
}
