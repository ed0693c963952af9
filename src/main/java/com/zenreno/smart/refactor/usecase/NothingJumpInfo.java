/*
 * A singleton JumpInfo whose handler ignores its argument and returns Unit, so using it causes no
 * navigation.
 */
package com.zenreno.smart.refactor.usecase;

import kotlin.jvm.functions.Function1;

public final class NothingJumpInfo implements JumpInfo {
    public static final NothingJumpInfo INSTANCE = new NothingJumpInfo();
    public static final Function1 handler = activity -> kotlin.Unit.INSTANCE;

    @Override // com.zenreno.smart.refactor.usecase.JumpInfo
    public final Function1 getJumpHandler() {
        return handler;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Every NothingJumpInfo counts as equal to every other, which matches the fixed hash
        // below.
        if (!(other instanceof NothingJumpInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash, so all instances share one bucket, consistent with the type-only
        // equality above.
        return 1025096071;
    }

    @Override
    public final String toString() {
        return "Nothing";
    }
}
