package com.zenreno.smart.refactor.data.repo.inbox;

import android.content.Context;

import com.zenreno.smart.refactor.data.repo.app.AppRepository;
import com.zenreno.smart.refactor.data.repo.user.UserRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.OooOOO0_2;
import kotlinx.coroutines.flow.o00OO_2;
import kotlinx.coroutines.flow.oo00oO_2;
import kotlinx.coroutines.o000000_2;
import kotlinx.coroutines.oo000o_2;

/**
 * Home-screen inbox dot state. Each public method runs its work in the shared scope and suspends
 * the caller until that work ends.
 */
public final class InboxUseCase {
    public final AppRepository appRepository;
    public final InboxRepository marketingRepository;
    public final oo000o_2 scope;
    public final UserRepository userRepository;
    public final oo00oO_2 homeInboxDot;
    public final o00OO_2 homeInboxDotState;
    public final Context context;
    public long lastUpdateTime;

    public InboxUseCase(oo000o_2 coroutineScope,
                        UserRepository userRepository,
                        InboxRepository marketingRepository,
                        Context context,
                        AppRepository appRepository) {
        this.scope = coroutineScope;
        this.userRepository = userRepository;
        this.marketingRepository = marketingRepository;
        this.context = context;
        this.appRepository = appRepository;
        // The dot starts as false, so nothing shows until a refresh sets it. homeInboxDotState is
        // built from this same flow, not from a separate value.
        oo00oO_2 dotFlow = OooOOO0_2.OooO0OO(Boolean.FALSE);
        this.homeInboxDot = dotFlow;
        this.homeInboxDotState = OooOOO0_2.OooO(dotFlow);
    }

    public final Object refreshHomeInboxDot(Continuation<? super Unit> continuation) {
        Object result = o000000_2.OooOooO(this.scope, new InboxUseCase$refreshHomeInboxDot$2(this, null), continuation);
        // A COROUTINE_SUSPENDED result must be passed back unchanged so the caller suspends too.
        // Any finished result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object updateHomeInboxReadTime(Continuation<? super Unit> continuation) {
        Object result = o000000_2.OooOooO(this.scope, new InboxUseCase$updateHomeInboxReadTime$2(this, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object clearTime(Continuation<? super Unit> continuation) {
        Object result = o000000_2.OooOooO(this.scope, new InboxUseCase$clearTime$2(this, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
