/*
 * Holds the share arguments captured at construction and, when invoked with a byte array, passes
 * them with those bytes to one of two MallFragment handleBytes methods, returning that method's
 * result.
 */
package com.zenreno.smart.fragment;

import androidx.fragment.app.o000000_2;

import kotlin.jvm.functions.Function1;

/**
 * Passes the received bytes to one of two share handlers, chosen by {@code kind}.
 */
public final class ShareBarCallback implements Function1 {
    public final int kind;
    public final o000000_2 host;
    public final share.ShareCallback shareCallback;
    public final String text;
    public final int value;
    public final String extraText;

    public ShareBarCallback(o000000_2 host, share.ShareCallback shareCallback, String text, int value, String extraText, int kind) {
        this.kind = kind;
        this.host = host;
        this.shareCallback = shareCallback;
        this.text = text;
        this.value = value;
        this.extraText = extraText;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only kind 0 selects the first handler; every other value, not just 1, falls through to
        // the second.
        switch (this.kind) {
            case 0:
                // The argument is cast to byte[], so invoking this with any other non-null type
                // throws ClassCastException.
                return MallFragment$openShareBar$1$1$1.handleBytes(this.host, this.shareCallback, this.text, this.value, this.extraText, (byte[]) obj);
            default:
                return MallFragment$openShareBar$1$1$4.handleBytes(this.host, this.shareCallback, this.text, this.value, this.extraText, (byte[]) obj);
        }
    }
}
