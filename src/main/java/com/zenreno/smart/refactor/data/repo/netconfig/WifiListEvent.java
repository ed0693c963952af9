/*
 * Scan event that holds a WiFi list in an ArrayList and uses that list for equality, hashing and
 * text.
 */
package com.zenreno.smart.refactor.data.repo.netconfig;

import java.util.ArrayList;

/**
 * WiFi list event
 */
public final class WifiListEvent extends ScanEvent {
    public final ArrayList wifiList;

    public WifiListEvent(ArrayList arrayList) {
        this.wifiList = arrayList;
    }

    public WifiListEvent(java.util.List list) {
        // Copies the given list, so later changes to the caller's list do not reach this event.
        this(new ArrayList(list));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiListEvent)) {
            return false;
        }
        WifiListEvent wifiListEvent = (WifiListEvent) obj;
        // ArrayList equality compares elements pairwise in order, so the same entries in a
        // different order are not equal.
        return this.wifiList.equals(wifiListEvent.wifiList);
    }

    @Override
    public final int hashCode() {
        return this.wifiList.hashCode();
    }

    @Override
    public final String toString() {
        return "WifiListEvent(wifiList=" + this.wifiList + ")";
    }
}
