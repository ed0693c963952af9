package com.zenreno.smart.container.web;

import kotlinx.coroutines.flow.o0o0Oo;

/**
 * events is static, so every caller shares one flow.
 */
public final class SharedEventHub {

    public static final SharedEventHub INSTANCE = new SharedEventHub();
    public static final o0o0Oo events =
            kotlinx.coroutines.flow.OooOOO0_2.OooO0O0(
                    8,
                    5,
                    null);
}
