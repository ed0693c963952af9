/*
 * Jump to a target URL with a toolbar flag, compared by value. The handler built in the
 * constructor creates a new AppRouterUseCase on each call and passes this object as the jump, so
 * the router reads targetUrl and showToolbar from it. Each call of the handler returns Unit.
 */
package com.zenreno.smart.refactor.usecase;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GeneralJump implements JumpInfo {
    private final Function1<FragmentActivity, Unit> action;
    public final boolean showToolbar;
    public final String targetUrl;

    public GeneralJump(String targetUrl, boolean showToolbar) {
        this.targetUrl = targetUrl;
        this.showToolbar = showToolbar;
        action = host -> {
            new AppRouterUseCase().targetJump(host, this);
            return Unit.INSTANCE;
        };
    }

    @Override
    public final Function1 getJumpHandler() {
        return action;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof GeneralJump) {
            GeneralJump that = (GeneralJump) other;
            return this.targetUrl.equals(that.targetUrl) && this.showToolbar == that.showToolbar;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both fields: a URL whose hash is 10 with showToolbar true gives 10*31 + 1231 =
        // 1541. targetUrl must not be null here or in equals.
        return Boolean.hashCode(this.showToolbar) + (this.targetUrl.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "General(targetUrl=" + this.targetUrl + ", showToolbar=" + this.showToolbar + ")";
    }
}
