/*
 * Immutable snapshot of home-screen state: the current and last TabID and three flags, built with
 * false passed to FlagHolder. `copy` makes a changed instance by taking masked fields from an
 * existing state. `equals`, `hashCode` and `toString` all cover the same five fields, so two
 * states with equal fields compare and hash alike.
 */
package com.zenreno.smart.refactor.ui.home;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

import com.zenreno.smart.refactor.ui.FlagHolder;
import com.zenreno.smart.refactor.ui.home.HomeViewModel.TabID;

public final class HomeUiState extends FlagHolder {

    public final TabID currentTab;
    public final TabID lastTab;
    public final boolean showMall;
    public final boolean shouldSwitchMallToFind;
    public final boolean useDiscoverFragment;

    public HomeUiState(TabID currentTab, TabID lastTab, boolean showMall, boolean shouldSwitchMallToFind, boolean useDiscoverFragment) {
        super(false);
        // Both tab arguments must be non-null; `getClass()` throws NullPointerException otherwise,
        // while the boolean flags need no check.
        currentTab.getClass();

        lastTab.getClass();

        this.currentTab = currentTab;
        this.lastTab = lastTab;
        this.showMall = showMall;
        this.shouldSwitchMallToFind = shouldSwitchMallToFind;
        this.useDiscoverFragment = useDiscoverFragment;
    }


    // Each set bit of mask takes the matching field from state instead of the argument.
    public static HomeUiState copy(HomeUiState state, TabID currentTab, TabID lastTab, boolean showMall, boolean shouldSwitchMallToFind, boolean useDiscoverFragment, int mask) {
        // For example, mask 6 (bits 2 and 4) keeps `lastTab` and `showMall` from `state`, and
        // takes `currentTab`, `shouldSwitchMallToFind` and `useDiscoverFragment` from the
        // arguments; mask 0 uses only the arguments.
        if ((mask & 1) != 0) {
            currentTab = state.currentTab;
        }

        if ((mask & 2) != 0) {
            lastTab = state.lastTab;
        }

        if ((mask & 4) != 0) {
            showMall = state.showMall;
        }

        if ((mask & 8) != 0) {
            shouldSwitchMallToFind = state.shouldSwitchMallToFind;
        }

        if ((mask & 16) != 0) {
            useDiscoverFragment = state.useDiscoverFragment;
        }

        // With mask 0, `state` is not read above, so this is its only null check.
        state.getClass();

        currentTab.getClass();

        lastTab.getClass();

        return new HomeUiState(currentTab, lastTab, showMall, shouldSwitchMallToFind, useDiscoverFragment);
    }


    /**
     * Tabs are compared by reference, as enum constants are unique; the booleans are compared by
     * value, in declaration order.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HomeUiState)) {
            return false;
        } else {
            HomeUiState state = (HomeUiState)other;
            if (this.currentTab != state.currentTab) {
                return false;
            } else if (this.lastTab != state.lastTab) {
                return false;
            } else if (this.showMall != state.showMall) {
                return false;
            } else if (this.shouldSwitchMallToFind != state.shouldSwitchMallToFind) {
                return false;
            } else {
                if (this.useDiscoverFragment != state.useDiscoverFragment) {
                    return false;
                }

                return true;
            }
        }
    }


    @Override
    public final int hashCode() {
        // Folds the two tab hashes and the flags into one value with multiplier 31, using every
        // field that `equals` uses, so equal states get equal hashes.
        return Boolean.hashCode(this.useDiscoverFragment) + OooO0o_2.hashBoolean(OooO0o_2.hashBoolean((this.currentTab.hashCode() * 31 + this.lastTab.hashCode()) * 31, 31, this.showMall), 31, this.shouldSwitchMallToFind);
    }


    @Override
    public final String toString() {
        // Builds the text up to "useDiscoverFragment=" and passes the builder, the last flag and
        // the closing parenthesis to `OooOO0O_2.OooOOoo` to finish.
        return OooOO0O_2.OooOOoo(new StringBuilder("HomeUiState(currentTab=")
                .append(this.currentTab).append(", lastTab=").append(this.lastTab).append(", showMall=").append(this.showMall)
                .append(", shouldSwitchMallToFind=").append(this.shouldSwitchMallToFind).append(", useDiscoverFragment="), this.useDiscoverFragment, ")");
    }

}
