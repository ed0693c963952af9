package com.zenreno.smart.refactor.ui.splash;

import androidx.lifecycle.o00Oo0_2;

import com.zenreno.smart.refactor.ui.dialog.PriorityDialogAction;
import com.zenreno.smart.refactor.ui.dialog.StringKeyProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.o000000_2;

/**
 * Cases 0 to 2 expect a Boolean, and any other classId expects a PriorityDialogAction. The wrong
 * type throws ClassCastException.
 */
public final class SplashViewModelCallback implements Function1 {
    // Selects which call site this callback serves.
    public final int classId;
    public final SplashViewModel viewModel;

    public SplashViewModelCallback(SplashViewModel splashViewModel, int classId) {
        this.classId = classId;
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.classId;
        SplashViewModel splashViewModel = this.viewModel;
        switch (i) {
            case 0:
                ((Boolean) obj).getClass();
                o000000_2.OooOo00(o00Oo0_2.OooOOO0(splashViewModel), null, null, new SplashViewModel$checkAgreementDiff$3$1(splashViewModel, null), 3);
                break;
            case 1:
                ((Boolean) obj).getClass();
                o000000_2.OooOo00(o00Oo0_2.OooOOO0(splashViewModel), null, null, new SplashViewModel$agreementPopupOneByOne$3$1(splashViewModel, null), 3);
                break;
            case 2:
                ((Boolean) obj).getClass();
                o000000_2.OooOo00(o00Oo0_2.OooOOO0(splashViewModel), null, null, new SplashViewModel$lastPopupUserAgreement$3$1(splashViewModel, null), 3);
                break;
            default:
                // The default branch also covers ids like 3 or negative values, so those must
                // receive a PriorityDialogAction.
                PriorityDialogAction priorityDialogAction = (PriorityDialogAction) obj;
                priorityDialogAction.getClass();
                StringKeyProperty stringKeyProperty = priorityDialogAction.dialogAction;
                // Actions whose dialogAction is not an AgreementDialog are ignored, and Unit is
                // still returned.
                if (stringKeyProperty instanceof AgreementDialog) {
                    o000000_2.OooOo00(o00Oo0_2.OooOOO0(splashViewModel), null, null, new SplashViewModel$showDialogAction$1((AgreementDialog) stringKeyProperty, splashViewModel, null), 3);
                    break;
                }
                break;
        }
        return unit;
    }
}
