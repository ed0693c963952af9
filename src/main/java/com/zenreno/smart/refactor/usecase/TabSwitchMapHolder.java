/*
 * Lookup indexed by TabID ordinal: personal center maps to 1, message or mall maps to 2, and every
 * other tab stays 0. Each store sits inside a NoSuchFieldError catch, so a constant missing at
 * runtime leaves its slot at 0 and class setup still completes.
 */
package com.zenreno.smart.refactor.usecase;

import com.zenreno.smart.refactor.ui.home.HomeViewModel;

public abstract class TabSwitchMapHolder {
    public static final int[] $SwitchMap$com$zenreno$smart$refactor$ui$home$HomeViewModel$TabID;

    // Maps tab ordinals to switch case indices
    static {
        int[] caseIndices = new int[HomeViewModel.TabID.values().length];
        try {
            caseIndices[HomeViewModel.TabID.TAB_PERSONAL_CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndices[HomeViewModel.TabID.TAB_MESSAGE_OR_MALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zenreno$smart$refactor$ui$home$HomeViewModel$TabID = caseIndices;
    }
}
