/*
 * Lazy reader of an NpsReasonDialogFragment's arguments. Mode 0 gives the int "id", mode 1 the int
 * "score", and any other mode the "icon_url" string, or "" when it is missing.
 */
package com.zenreno.smart.theme.dialog;

import kotlin.jvm.functions.Function0;

public final class DialogArgReader implements Function0 {
    public final int mode;
    public final NpsReasonDialogFragment target;

    public DialogArgReader(NpsReasonDialogFragment npsReasonDialogFragment, int i) {
        this.mode = i;
        this.target = npsReasonDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int value;
        switch (this.mode) {
            case 0:
                value = this.target.requireArguments().getInt("id");
                break;
            case 1:
                value = this.target.requireArguments().getInt("score");
                break;
            default:
                String string = this.target.requireArguments().getString("icon_url");
                return string == null ? "" : string;
        }
        // Both int branches share this boxing, and getInt gives 0 for an absent key.
        return Integer.valueOf(value);
    }
}
