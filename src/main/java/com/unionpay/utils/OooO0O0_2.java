package com.unionpay.utils;

import java.util.Objects;

/** R8's shared helper of the generated equals methods (the message payload's): two fields are equal, nulls included. */
public final class OooO0O0_2 {
    private OooO0O0_2() {
    }

    public static boolean OooOOO(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
