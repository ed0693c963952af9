/*
 * Supplies one argument of a MessageDialogFragment on demand, chosen by the index fixed at
 * construction. It reads the value each time from what the fragment's o0OO00O returns. Index 0
 * gives the "title" string and 1 gives the "content" string, and either falls back to an empty
 * string when absent. Any other index gives the "btnStringRes" integer.
 */
package com.zenreno.smart.theme.dialog;

import kotlin.jvm.functions.Function0;

public final class DialogArgSupplier implements Function0 {
    public final int argIndex;
    public final MessageDialogFragment dialogFragment;

    public DialogArgSupplier(MessageDialogFragment fragment, int index) {
        argIndex = index;
        dialogFragment = fragment;
    }

    @Override
    public final Object invoke() {
        int index = argIndex;
        String empty = "";
        androidx.fragment.app.o0Oo0oo_2 fragment = dialogFragment;
        // Any index other than 0 or 1, such as 2 or -1, reaches the default branch.
        switch (index) {
            case 0:
                {
                    int constant = MessageDialogFragment.STABLE;
                    String title = fragment.o0OO00O().getString("title");
                    return title != null ? title : empty;
                }
            case 1:
                {
                    int constant = MessageDialogFragment.STABLE;
                    String content = fragment.o0OO00O().getString("content");
                    return content != null ? content : empty;
                }
            default:
                {
                    int constant = MessageDialogFragment.STABLE;
                    return fragment.o0OO00O().getInt("btnStringRes");
                }
        }
    }
}
