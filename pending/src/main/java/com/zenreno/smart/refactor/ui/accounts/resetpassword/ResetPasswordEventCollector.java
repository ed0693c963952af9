/*
 * Turns a flow of validate-code events into calls on a reset-password view model. emit tests the
 * event against each kind in a fixed order: loading and dismiss-dialog events change view-model
 * state through setState, and error events go to showError. Start, tips, send-code and
 * reset-password events are each rebuilt as a request or action and handed to the suspending
 * dispatch. The only state is the view model given at construction, which every emit call uses,
 * and events that match no branch, NoOpEvent among them, are ignored.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword;

import com.google.android.gms.measurement.internal.oOo00OO0;
import com.zenreno.smart.refactor.usecase.ValidateCodeUseCase$Event;
import com.zenreno.smart.refactor.usecase.ValidateCodeRequest;
import com.zenreno.smart.refactor.usecase.ShowTipsAction;
import com.zenreno.smart.refactor.usecase.ResetPasswordRequest;
import com.zenreno.smart.refactor.usecase.SendCodeRequest;
import com.zenreno.smart.refactor.usecase.ShowErrorEvent;
import com.zenreno.smart.refactor.usecase.DismissDialogEvent;
import com.zenreno.smart.refactor.usecase.ResetPasswordEvent;
import com.zenreno.smart.refactor.usecase.ShowTipsEvent;
import com.zenreno.smart.refactor.usecase.SendCodeEvent;
import com.zenreno.smart.refactor.usecase.StartEvent;
import com.zenreno.smart.refactor.usecase.LoadingEvent;
import com.zenreno.smart.refactor.usecase.NoOpEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.FlowCollector;

public final class ResetPasswordEventCollector implements FlowCollector<ValidateCodeUseCase$Event> {
    /**
     * Set once in the constructor; every branch of emit acts on this instance.
     */
    public final ResetPasswordViewModel viewModel;

    public ResetPasswordEventCollector(ResetPasswordViewModel resetPasswordViewModel) {
        this.viewModel = resetPasswordViewModel;
    }

    /**
     * Routes each validate-code event to the view model. Returns COROUTINE_SUSPENDED
     * when dispatching to the view model suspends, otherwise Unit.
     */
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(ValidateCodeUseCase$Event value, Continuation<? super Unit> continuation) {
        // Holds the suspension marker, set only in the branches that call dispatch.
        Object suspended;
        ValidateCodeUseCase$Event event = value;
        // The loading case is tested first and only by calling oOo00OO0.OooO0Oo with the event and
        // LoadingEvent.INSTANCE, not by an instanceof check like the other branches.
        if (oOo00OO0.OooO0Oo(event, LoadingEvent.INSTANCE)) {
            ResetPasswordViewModel$start$1$3$1 update = ResetPasswordViewModel$start$1$3$1.INSTANCE;
            KProperty<Object>[] properties = ResetPasswordViewModel.$$delegatedProperties;
            this.viewModel.setState(update);
        } else if (event instanceof DismissDialogEvent) {
            // Unlike the loading branch's shared singleton update, this update is built per event
            // so it can carry the dismiss event's data into setState.
            ResetPasswordViewModel$start$1$3$2 update = new ResetPasswordViewModel$start$1$3$2(event);
            KProperty<Object>[] properties = ResetPasswordViewModel.$$delegatedProperties;
            this.viewModel.setState(update);
        } else if (event instanceof ShowErrorEvent) {
            // Passes only the error field to showError, so it is reported without a dispatch and
            // never suspends.
            this.viewModel.showError(((ShowErrorEvent) event).error);
        } else if (event instanceof StartEvent) {
            StartEvent startEvent = (StartEvent) event;
            ValidateCodeRequest validateCodeRequest = new ValidateCodeRequest(startEvent.value, startEvent.callback);
            KProperty<Object>[] properties = ResetPasswordViewModel.$$delegatedProperties;
            // dispatch gets this emit's continuation, so if dispatch suspends, the collector
            // resumes through it.
            Object result = this.viewModel.dispatch(validateCodeRequest, continuation);
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Returning the marker as is lets the flow machinery resume this emit later; any other
            // result is dropped and Unit is returned below.
            if (result == suspended) {
                return result;
            }
        } else if (event instanceof ShowTipsEvent) {
            ShowTipsAction showTipsAction = new ShowTipsAction(((ShowTipsEvent) event).tips);
            KProperty<Object>[] properties = ResetPasswordViewModel.$$delegatedProperties;
            Object result = this.viewModel.dispatch(showTipsAction, continuation);
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result == suspended) {
                return result;
            }
        } else if (event instanceof SendCodeEvent) {
            SendCodeEvent sendCodeEvent = (SendCodeEvent) event;
            // The leading 0 is a fixed argument, and the remaining fields come straight from the
            // event.
            SendCodeRequest sendCodeRequest = new SendCodeRequest(0, sendCodeEvent.region, sendCodeEvent.value, sendCodeEvent.extra);
            KProperty<Object>[] properties = ResetPasswordViewModel.$$delegatedProperties;
            Object result = this.viewModel.dispatch(sendCodeRequest, continuation);
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result == suspended) {
                return result;
            }
        } else if (!(event instanceof NoOpEvent) && event instanceof ResetPasswordEvent) {
            ResetPasswordEvent resetPasswordEvent = (ResetPasswordEvent) event;
            ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest(resetPasswordEvent.value, resetPasswordEvent.callback);
            KProperty<Object>[] properties = ResetPasswordViewModel.$$delegatedProperties;
            Object result = this.viewModel.dispatch(resetPasswordRequest, continuation);
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result == suspended) {
                return result;
            }
        }
        // Reached by every branch that finished without suspending, including setState, showError
        // and ignored events.
        return Unit.INSTANCE;
    }
}
