/*
 * Holds the dependencies and state behind the home inbox dot, and forwards each refresh, read-time
 * update and clear request to InboxDotTasks. It passes itself to those tasks so they can reach the
 * repositories, the context and the flow. The dot starts false in a writable state flow, and a
 * read-only view of that same flow is exposed to observers.
 */
package com.zenreno.smart.refactor.data.repo.inbox;

import android.content.Context;

import com.zenreno.smart.refactor.data.repo.app.AppRepository;
import com.zenreno.smart.refactor.data.repo.user.UserRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class InboxUseCase {
    public final AppRepository appRepository;
    public final InboxRepository marketingRepository;
    public final CoroutineDispatcher scope;
    public final UserRepository userRepository;
    public final MutableStateFlow<Boolean> homeInboxDot;
    public final StateFlow<Boolean> homeInboxDotState;
    public final Context context;
    /**
     * Not assigned in this class, so it holds 0 until set elsewhere.
     */
    public long lastUpdateTime;

    public InboxUseCase(CoroutineDispatcher coroutineScope,
                        UserRepository userRepository,
                        InboxRepository marketingRepository,
                        Context context,
                        AppRepository appRepository) {
        this.scope = coroutineScope;
        this.userRepository = userRepository;
        this.marketingRepository = marketingRepository;
        this.context = context;
        this.appRepository = appRepository;
        MutableStateFlow<Boolean> dotFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.homeInboxDot = dotFlow;
        // Wraps the same flow, so any value set on homeInboxDot is seen through homeInboxDotState.
        this.homeInboxDotState = FlowKt.asStateFlow(dotFlow);
    }

    public final Object refreshHomeInboxDot(Continuation<? super Unit> continuation) {
        Object result = InboxDotTasks.refreshHomeInboxDot(this, continuation);
        // Passes the COROUTINE_SUSPENDED marker back so the caller suspends; any other result is
        // dropped and replaced with Unit. The other two methods follow the same pattern.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object updateHomeInboxReadTime(Continuation<? super Unit> continuation) {
        Object result = InboxDotTasks.updateHomeInboxReadTime(this, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object clearTime(Continuation<? super Unit> continuation) {
        Object result = InboxDotTasks.clearTime(this, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
