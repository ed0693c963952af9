/*
 * Lazy reader of an ItemDialogFragment's arguments. Mode 0 returns the int "id", which is 0 when
 * absent. Mode 1 returns the "name" string and any other mode returns "icon_url", with a missing
 * string turned into "".
 */
package com.zenreno.smart.theme.dialog;

import kotlin.jvm.functions.Function0;

public final class DialogStringArgGetter implements Function0 {
    public final int mode;
    public final ItemDialogFragment target;

    public DialogStringArgGetter(ItemDialogFragment itemDialogFragment, int i) {
        this.mode = i;
        this.target = itemDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // getInt boxes to Integer because invoke must return an Object.
                return Integer.valueOf(this.target.requireArguments().getInt("id"));
            case 1:
                String string = this.target.requireArguments().getString("name");
                return string == null ? "" : string;
            default:
                String string2 = this.target.requireArguments().getString("icon_url");
                return string2 == null ? "" : string2;
        }
    }
}
