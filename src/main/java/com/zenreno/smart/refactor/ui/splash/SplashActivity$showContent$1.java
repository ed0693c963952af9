/*
 * Coroutine body that hands the splash content, the activity and its view binding to showContent
 * in SplashShowContentKt. It passes its own continuation along, so that function can suspend.
 */
package com.zenreno.smart.refactor.ui.splash;

import app.ui.binding.SplashBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Plays the launch animation for an AnimComplete state, then reports it done.
 */
public final class SplashActivity$showContent$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SplashEventBase content;
    public final SplashActivity activity;
    public final SplashBinding binding;
    public SplashActivity$showContent$1(SplashEventBase content, SplashActivity activity, SplashBinding binding, Continuation<?> completion) {
        this.content = content;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Whatever showContent returns, a result or a suspension, goes back to the caller
        // unchanged.
        return SplashShowContentKt.showContent(activity, content, binding, continuation);
    }
}
