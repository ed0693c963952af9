/*
 * Maps each HomeViewModel.TabID ordinal to a case number from 1 to 3. The table is filled once,
 * when the class is first loaded, and tabs that are not listed keep 0.
 */
package com.zenreno.smart.activity;

import com.zenreno.smart.refactor.ui.home.HomeViewModel;

public abstract class TabIdSwitchMap {
    /** Maps TabID ordinals to switch case numbers. */
    public static final int[] SWITCH_MAP_TAB_ID = new int[HomeViewModel.TabID.values().length];

    static {
        // Each entry sits in its own try block. If a constant is missing at run time, only that
        // slot stays 0.
        try {
            SWITCH_MAP_TAB_ID[HomeViewModel.TabID.TAB_MY_DEVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_TAB_ID[HomeViewModel.TabID.TAB_PERSONAL_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_TAB_ID[HomeViewModel.TabID.TAB_MESSAGE_OR_MALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
