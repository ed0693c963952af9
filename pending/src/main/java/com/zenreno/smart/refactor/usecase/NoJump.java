/*
 * Shared singleton JumpInfo for the case with no jump: every caller gets the same handler, built
 * once in the static block from androidx.room.o000O00O_2. All NoJump instances compare equal, hash
 * to one fixed constant and print as Nothing.
 */
package com.zenreno.smart.refactor.usecase;

import kotlin.jvm.functions.Function1;

public final class NoJump implements JumpInfo {
    public static final NoJump INSTANCE;
    public static final androidx.room.o000O00O_2 action;

    @Override
    public final Function1 getJumpHandler() {
        return action;
    }

    static {
        NoJump noJump = new NoJump();
        INSTANCE = noJump;
        action = new androidx.room.o000O00O_2(27);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof NoJump) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 1025096071;
    }

    @Override
    public final String toString() {
        return "Nothing";
    }
}
