/*
 * Event that holds Android WiFi scan results. It extends NetConfigEvent directly rather than
 * ScanEvent, and it uses the list for equality, hashing and text.
 */
package com.zenreno.smart.refactor.data.repo.netconfig;

import com.zenreno.smart.activity.GeneralUtils;

import java.util.List;

public final class WifiScanResultEvent extends NetConfigEvent {
    public final List<android.net.wifi.ScanResult> wifiList;

    public WifiScanResultEvent(List list) {
        // Stores the raw List by reference in a typed field, with no check on its elements.
        this.wifiList = list;
    }

    @Override
    public final String toString() {
        // The text is produced by GeneralUtils.concatWithList from the prefix, the suffix and the
        // list.
        return GeneralUtils.concatWithList("WifiScanResultEvent(wifiList=", ")", this.wifiList);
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
        if (!(obj instanceof WifiScanResultEvent)) {
            return false;
        }
        WifiScanResultEvent wifiScanResultEvent = (WifiScanResultEvent) obj;
        return this.wifiList.equals(wifiScanResultEvent.wifiList);
    }
}
