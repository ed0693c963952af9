/*
 * Result of parseWifiListResponse; tlvList holds either EmptyList.INSTANCE or an ArrayList of Tlv.
 */
package com.zenreno.internal.common.activator;

public final class WifiListResponse extends androidx.camera.core.impl.utils.executor.OooOOO_2 {

    public Object tlvList;

}
