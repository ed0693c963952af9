/*
 * Lazy reader of PromotionDialog arguments. Modes 0 to 2 return the "title", "name" and "time"
 * strings, and any other mode returns "url". Each turns a missing value into "", so none of the
 * modes returns null.
 */
package com.zenreno.smart.theme.dialog;

import kotlin.jvm.functions.Function0;

public final class DialogStringArgsGetter implements Function0 {
    public final int mode;
    public final PromotionDialog target;

    public DialogStringArgsGetter(PromotionDialog promotionDialog, int i) {
        this.mode = i;
        this.target = promotionDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                String string = this.target.requireArguments().getString("title");
                return string == null ? "" : string;
            case 1:
                String string2 = this.target.requireArguments().getString("name");
                return string2 == null ? "" : string2;
            case 2:
                String string3 = this.target.requireArguments().getString("time");
                return string3 == null ? "" : string3;
            default:
                // Modes from 3 up, and negative modes, all read "url".
                String string4 = this.target.requireArguments().getString("url");
                return string4 == null ? "" : string4;
        }
    }
}
