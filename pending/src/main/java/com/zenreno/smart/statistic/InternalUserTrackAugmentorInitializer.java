package com.zenreno.smart.statistic;

import androidx.compose.material3.internal.o00000O;

import com.zenreno.smart.refactor.usecase.DevicesUseCase;
import com.zenreno.smart.refactor.usecase.InnerFeedbackUseCase;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.sdk.track.TrackUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.o000000_2;
import kotlinx.coroutines.oo000o_2;

/**
 * Initializes internal-user-aware track augmentation.
 *
 * It computes an "internal user" flag for the current user, then wires:
 *  - a global base information provider
 *  - an augmentor that injects the flag into track events
 *  - a flow observer that keeps the flag fresh
 */
public final class InternalUserTrackAugmentorInitializer {

    /**
     * Read by InternalUserProvider on every tracking call; volatile so a write from another thread
     * is visible without locking.
     */
    public volatile boolean initialized;
    public final InnerFeedbackUseCase userUseCase;
    public final DevicesUseCase flowUseCase;
    public final oo000o_2 context;
    public final kotlinx.coroutines.internal.OooO0o_2 scope;

    /**
     * Guards {@link #initialize()} so it runs only once.
     */
    public final AtomicBoolean started;

    public InternalUserTrackAugmentorInitializer(
            InnerFeedbackUseCase userUseCase,
            DevicesUseCase flowUseCase,
            oo000o_2 context,
            kotlinx.coroutines.internal.OooO0o_2 scope) {
        this.userUseCase = userUseCase;
        this.flowUseCase = flowUseCase;
        this.context = context;
        this.scope = scope;
        this.started = new AtomicBoolean(false);
    }

    /**
     * Begins internal-user tracking:
     *  - blocks once to populate the initial value
     *  - subscribes to the use case's flow to refresh it later
     */
    public final void initialize() {
        // The first caller wins; repeated or concurrent calls return at once. started is never
        // reset, so this runs once per instance.
        if (!started.compareAndSet(false, true)) {
            return;
        }

        // Filled in before the providers are registered, so events tracked right afterwards see
        // the refreshed flag rather than the default false.
        o000000_2.OooOo(new InternalUserTrackAugmentorInitializer$refreshInternalUserBlocking$1(this, null));

        // 1) Register a global base-info provider.
        InternalUserProvider provider = new InternalUserProvider(this, 0);
        TrackUtils.baseInfoProvider.set(provider);

        // 2) Register augmentor.
        InternalUserTrackAugmentor augmentor = new InternalUserTrackAugmentor(new InternalUserProvider(this, 1));
        TrackHelper.augmentors.addIfAbsent(augmentor);

        // Observe the use case's flow in the given scope.
        Flow flow = flowUseCase.observeState();
        InternalUserTrackAugmentorInitializer$initialize$3 onState =
                new InternalUserTrackAugmentorInitializer$initialize$3(this, null);
        // Collection runs in the supplied scope, so refreshes last as long as that scope, not this
        // call.
        kotlinx.coroutines.flow.OooOOO0_2.OooOo0O(new o00000O(6, flow, onState), scope);
    }
}
