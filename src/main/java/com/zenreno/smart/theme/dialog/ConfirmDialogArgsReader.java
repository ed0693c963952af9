/*
 * Supplies one AgreementDialog argument on each invoke, chosen by type: 0 "title", 2 "positive"
 * and 3 "negative" as ints, 1 "content" as text, and any other type the "cancelable" flag.
 */
package com.zenreno.smart.theme.dialog;

import kotlin.jvm.functions.Function0;

public final class ConfirmDialogArgsReader implements Function0 {
    public final int type;
    public final AgreementDialog this$0;

    public ConfirmDialogArgsReader(AgreementDialog fragment, int type) {
        this.type = type;
        this.this$0 = fragment;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                // getInt returns 0 when a key is absent, so a missing title or button label reads
                // as 0.
                return this$0.requireArguments().getInt("title");
            case 1:
                {
                    CharSequence content = this$0.requireArguments().getCharSequence("content");
                    return content == null ? "" : content;
                }
            case 2:
                return this$0.requireArguments().getInt("positive");
            case 3:
                return this$0.requireArguments().getInt("negative");
            default:
                // getBoolean defaults to false, so a dialog without this flag reads as not
                // cancelable.
                return this$0.requireArguments().getBoolean("cancelable");
        }
    }
}
