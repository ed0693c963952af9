/*
 * UI state that wraps a WiFi ArrayList, keeps it by reference and uses it for equality, hashing
 * and text.
 */
package com.zenreno.smart.refactor.data.repo.netconfig;

import java.util.ArrayList;

public final class WifiListUiState extends UiState {
    public final ArrayList wifiList;

    public WifiListUiState(ArrayList arrayList) {
        // Always passes false as this state's flag to UiState.
        super(false);
        this.wifiList = arrayList;
    }

    @Override
    public final String toString() {
        return "WifiListUiState(wifiList=" + this.wifiList + ")";
    }

    @Override
    public final int hashCode() {
        return this.wifiList.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiListUiState)) {
            return false;
        }
        WifiListUiState wifiListUiState = (WifiListUiState) obj;
        // Lists compare element by element in order, so [a, b] and [b, a] are not equal.
        return this.wifiList.equals(wifiListUiState.wifiList);
    }
}
