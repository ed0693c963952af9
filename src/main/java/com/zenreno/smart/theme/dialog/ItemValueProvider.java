/*
 * Lazily reads one value from the NPS reason dialog fragment's arguments, chosen by $id: 0 gives
 * the int "id", 1 gives the int "score", and any other value gives the "icon_url" string.
 */
package com.zenreno.smart.theme.dialog;

import kotlin.jvm.functions.Function0;

public final class ItemValueProvider implements Function0 {
    public final int $id;
    public final NpsReasonDialogFragment step1;

    public ItemValueProvider(NpsReasonDialogFragment npsReasonDialogFragment, int i) {
        this.$id = i;
        this.step1 = npsReasonDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                // requireArguments throws if the fragment has no arguments, and getInt gives 0 for
                // a missing key.
                return this.step1.requireArguments().getInt("id");
            case 1:
                return this.step1.requireArguments().getInt("score");
            default:
                {
                    String string = this.step1.requireArguments().getString("icon_url");
                    // A missing icon_url becomes an empty string, so callers never receive null.
                    return string == null ? "" : string;
                }
        }
    }
}
