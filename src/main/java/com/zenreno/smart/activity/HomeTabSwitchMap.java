/*
 * Maps HomeViewModel.TabID ordinals to case numbers 1, 2 and 3 for switches on the tab id. Any
 * other tab stays 0.
 */
package com.zenreno.smart.activity;

import com.zenreno.smart.refactor.ui.home.HomeViewModel;

public abstract class HomeTabSwitchMap {

    /**
     * Sized by values().length, so every TabID ordinal has a slot, starting at 0.
     */
    public static final int[] $SwitchMap$com$zenreno$smart$refactor$ui$home$HomeViewModel$TabID = new int[HomeViewModel.TabID.values().length];

    static {
        // Each entry has its own try, so a missing constant leaves only its own slot at 0 while
        // the other entries are still filled in.
        try {
            $SwitchMap$com$zenreno$smart$refactor$ui$home$HomeViewModel$TabID[HomeViewModel.TabID.TAB_MY_DEVICE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$zenreno$smart$refactor$ui$home$HomeViewModel$TabID[HomeViewModel.TabID.TAB_PERSONAL_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$zenreno$smart$refactor$ui$home$HomeViewModel$TabID[HomeViewModel.TabID.TAB_MESSAGE_OR_MALL.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
