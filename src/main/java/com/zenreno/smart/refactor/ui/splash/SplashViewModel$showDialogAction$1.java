/*
 * Coroutine body that takes any AgreementDialog from the queue, for example an
 * AgreementDialogAction of type 1. It passes that dialog with the view model to
 * showDialogActionSignal.
 */
package com.zenreno.smart.refactor.ui.splash;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Turns the dialog the queue hands out into its splash event.
 */
public final class SplashViewModel$showDialogAction$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AgreementDialog dialogAction;
    public final SplashViewModel viewModel;
    public SplashViewModel$showDialogAction$1(AgreementDialog dialogAction, SplashViewModel viewModel, Continuation<?> completion) {
        this.dialogAction = dialogAction;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The dialog and the view model are passed in that order with this continuation; the
        // result is returned unchanged.
        return ShowDialogActionSignalKt.showDialogActionSignal(viewModel, dialogAction, continuation);
    }
}
