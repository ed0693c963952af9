/*
 * Supplies one SimpleMessageDialogFragment argument on each invoke, chosen by type: 0 the "title"
 * text, 1 the "content" text, and any other type the "btnStringRes" int.
 */
package com.zenreno.smart.theme.dialog;

import kotlin.jvm.functions.Function0;

public final class TextDialogArgsReader implements Function0 {
    public final int type;
    public final SimpleMessageDialogFragment this$0;

    public TextDialogArgsReader(SimpleMessageDialogFragment fragment, int type) {
        this.type = type;
        this.this$0 = fragment;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                {
                    String string = this$0.requireArguments().getString("title");
                    // A missing title or content reads as an empty string rather than null.
                    return string == null ? "" : string;
                }
            case 1:
                {
                    String string = this$0.requireArguments().getString("content");
                    return string == null ? "" : string;
                }
            default:
                // getInt yields 0 when "btnStringRes" is absent, so callers get 0 instead of a
                // resource id.
                return this$0.requireArguments().getInt("btnStringRes");
        }
    }
}
