/*
 * Routes each event from a flow of ValidateCodeUseCase$Event values into ResetPasswordViewModel.
 * IdleEvent and SetLoading events become actions passed to dispatch. ShowDialogEvent calls
 * showLoading directly. SendCodeEvent, ShowErrorMessage, ResetPasswordEvent2 and VerifyCodeEvent
 * are rewrapped as view-model events and passed to the suspending handleEvent. emit returns Unit
 * when handling finishes at once, or the coroutine suspension marker when handleEvent suspends, so
 * the flow machinery can resume it later.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword;

import com.zenreno.smart.refactor.usecase.ValidateCodeUseCase$Event;
import com.zenreno.smart.refactor.usecase.CaptchaSendEvent;
import com.zenreno.smart.refactor.usecase.ShowMessageAction;
import com.zenreno.smart.refactor.usecase.ImageCaptchaEvent;
import com.zenreno.smart.refactor.usecase.ResetPasswordEvent;
import com.zenreno.smart.refactor.usecase.ShowDialogEvent;
import com.zenreno.smart.refactor.usecase.SetLoading;
import com.zenreno.smart.refactor.usecase.VerifyCodeEvent;
import com.zenreno.smart.refactor.usecase.ShowErrorMessage;
import com.zenreno.smart.refactor.usecase.ResetPasswordEvent2;
import com.zenreno.smart.refactor.usecase.SendCodeEvent;
import com.zenreno.smart.refactor.usecase.IdleEvent;
import com.zenreno.smart.refactor.usecase.IgnoredEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class ValidateEventCollector implements FlowCollector {

    /**
     * Receives every routed event; it is set once in the constructor and shared by all branches of
     * emit.
     */
    public final ResetPasswordViewModel viewModel;

    public ValidateEventCollector(ResetPasswordViewModel resetPasswordViewModel) {
        this.viewModel = resetPasswordViewModel;
    }

    /**
     * Each branch is exclusive, and the earlier checks win: a value passing the OooOOO check
     * against IdleEvent.INSTANCE is never tested as SetLoading or any later type.
     */
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        Object action;
        // Any value that is not a ValidateCodeUseCase$Event throws ClassCastException here, before
        // any branch runs.
        ValidateCodeUseCase$Event validateCodeUseCase$Event2 = (ValidateCodeUseCase$Event) value;
        boolean areEqual = com.unionpay.utils.OooO0O0_2.OooOOO(validateCodeUseCase$Event2, IdleEvent.INSTANCE);
        // Unit is the result on every path that does not suspend, including the dispatch,
        // showLoading and ignored branches.
        Object obj = Unit.INSTANCE;
        final ResetPasswordViewModel resetPasswordViewModel = this.viewModel;
        if (areEqual) {
            resetPasswordViewModel.dispatch(ResetPasswordViewModel$start$1$3$1.INSTANCE);
        } else if (validateCodeUseCase$Event2 instanceof SetLoading) {
            resetPasswordViewModel.dispatch(new ResetPasswordViewModel$start$1$3$2(validateCodeUseCase$Event2));
        } else if (validateCodeUseCase$Event2 instanceof ShowDialogEvent) {
            resetPasswordViewModel.showLoading(((ShowDialogEvent) validateCodeUseCase$Event2).show);
        } else {
            if (validateCodeUseCase$Event2 instanceof SendCodeEvent) {
                SendCodeEvent sendCodeEvent = (SendCodeEvent) validateCodeUseCase$Event2;
                // Only target and callback carry over from the send-code event; the view model
                // sees a CaptchaSendEvent.
                CaptchaSendEvent captchaSendEvent = new CaptchaSendEvent(sendCodeEvent.target, sendCodeEvent.callback);
                action = resetPasswordViewModel.handleEvent(captchaSendEvent, continuation);
                // A result other than COROUTINE_SUSPENDED means handleEvent completed
                // synchronously, so Unit is returned; otherwise control falls through to return
                // the marker.
                if (action != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj;
                }
            } else if (validateCodeUseCase$Event2 instanceof ShowErrorMessage) {
                ShowMessageAction showMessageAction = new ShowMessageAction(((ShowErrorMessage) validateCodeUseCase$Event2).tips);
                action = resetPasswordViewModel.handleEvent(showMessageAction, continuation);
                if (action != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj;
                }
            } else if (validateCodeUseCase$Event2 instanceof ResetPasswordEvent2) {
                ResetPasswordEvent2 resetPasswordEvent2 = (ResetPasswordEvent2) validateCodeUseCase$Event2;
                // The first argument is a fixed 0; region, text and otherText are copied from the
                // incoming event.
                ResetPasswordEvent resetPasswordEvent = new ResetPasswordEvent(0, resetPasswordEvent2.region, resetPasswordEvent2.text, resetPasswordEvent2.otherText);
                action = resetPasswordViewModel.handleEvent(resetPasswordEvent, continuation);
                if (action != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj;
                }
            } else {
                // IgnoredEvent, and any event type not matched above, ends here with Unit and
                // leaves the view model untouched.
                if (validateCodeUseCase$Event2 instanceof IgnoredEvent || !(validateCodeUseCase$Event2 instanceof VerifyCodeEvent)) {
                    return obj;
                }
                VerifyCodeEvent verifyCodeEvent = (VerifyCodeEvent) validateCodeUseCase$Event2;
                ImageCaptchaEvent imageCaptchaEvent = new ImageCaptchaEvent(verifyCodeEvent.text, verifyCodeEvent.callback);
                action = resetPasswordViewModel.handleEvent(imageCaptchaEvent, continuation);
                if (action != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj;
                }
            }
            // Suspended: hand the suspension marker back to the caller
            obj = action;
        }
        return obj;
    }
}
