/*
 * Maps a one-argument call to coroutine work on the view model's viewModelScope, chosen by
 * classId. For classId 0, 1 or 2 the argument must be a non-null Boolean. The coroutine launched
 * is the checkAgreementDiff, agreementPopupOneByOne or lastPopupUserAgreement variant, in that
 * order, and it receives only the view model. Any other classId expects a PriorityDialogAction and
 * launches SplashViewModel$showDialogAction$1 only when its dialog action is an AgreementDialog.
 * Every path returns Unit.
 */
package com.zenreno.smart.refactor.ui.splash;

import androidx.lifecycle.ViewModelKt;

import com.zenreno.smart.refactor.ui.dialog.PriorityDialogAction;
import com.zenreno.smart.refactor.ui.dialog.StringKeyProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashViewModelCallback implements Function1<Object, Unit> {
    // Selects which call site this callback serves.
    public final int classId;
    public final SplashViewModel viewModel;

    public SplashViewModelCallback(SplashViewModel splashViewModel, int classId) {
        this.classId = classId;
        this.viewModel = splashViewModel;
    }

    @Override
    public final Unit invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.classId;
        SplashViewModel splashViewModel = this.viewModel;
        switch (i) {
            case 0:
                ((Boolean) obj).getClass();
                // Only a null Boolean is rejected, by the getClass call above; the value itself is
                // dropped.
                BuildersKt.launch(ViewModelKt.getViewModelScope(splashViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashViewModel$checkAgreementDiff$3$1(splashViewModel, null));
                break;
            case 1:
                ((Boolean) obj).getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(splashViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashViewModel$agreementPopupOneByOne$3$1(splashViewModel, null));
                break;
            case 2:
                ((Boolean) obj).getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(splashViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashViewModel$lastPopupUserAgreement$3$1(splashViewModel, null));
                break;
            default:
                // A non-PriorityDialogAction argument throws ClassCastException here, and a null
                // one throws at getClass.
                PriorityDialogAction priorityDialogAction = (PriorityDialogAction) obj;
                priorityDialogAction.getClass();
                StringKeyProperty stringKeyProperty = priorityDialogAction.getDialogAction();
                // instanceof is false for null, so a missing dialog action, or one of another
                // StringKeyProperty type, launches nothing.
                if (stringKeyProperty instanceof AgreementDialog) {
                    // Example: an action wrapping a UserAgreementUpdateDialog launches this
                    // coroutine with that dialog and the view model.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(splashViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashViewModel$showDialogAction$1((AgreementDialog) stringKeyProperty, splashViewModel, null));
                    break;
                }
                break;
        }
        return unit;
    }
}
