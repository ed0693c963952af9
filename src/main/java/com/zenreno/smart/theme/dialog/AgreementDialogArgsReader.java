/*
 * Supplies one ChoiceDialog argument on each invoke, chosen by type: 0 gives the "title" int, 1
 * the "content" text, and any other type the "agree_required" flag.
 */
package com.zenreno.smart.theme.dialog;

import kotlin.jvm.functions.Function0;

public final class AgreementDialogArgsReader implements Function0 {
    public final int type;
    public final ChoiceDialog this$0;
    
    public AgreementDialogArgsReader(ChoiceDialog fragment, int type) {
        this.type = type;
        this.this$0 = fragment;
    }
    
    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                // requireArguments throws if the fragment has no arguments bundle. getInt gives 0
                // for an absent key.
                return this$0.requireArguments().getInt("title");
            case 1:
                {
                    CharSequence content = this$0.requireArguments().getCharSequence("content");
                    // Missing content becomes an empty string, so callers never receive null.
                    return content == null ? "" : content;
                }
            default:
                return this$0.requireArguments().getBoolean("agree_required");
        }
    }
}
