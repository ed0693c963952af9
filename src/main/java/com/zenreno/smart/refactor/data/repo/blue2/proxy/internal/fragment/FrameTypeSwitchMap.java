/*
 * Builds a table once, at class load, that turns a BlueFrameType ordinal into a case number from 1
 * to 8 for an int switch. The array is sized by the enum's constant count, so any constant not
 * listed keeps 0. Each assignment has its own try, so a NoSuchFieldError for one constant skips
 * only that entry.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment;

import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType;

/**
 * BlueFrameType 的 ordinal 到 switch 分支序号的映射表。
 */
public abstract class FrameTypeSwitchMap {
    /**
     * Index with a frame type's ordinal(); a result of 0 means no case is assigned.
     */
    public static final int[] $SwitchMap$com$zenreno$smart$refactor$data$repo$blue$proxy$internal$wire$BlueFrameType;

    static {
        int[] map = new int[BlueFrameType.values().length];
        try {
            map[BlueFrameType.CONNECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlueFrameType.PUBLISH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlueFrameType.PINGREQ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlueFrameType.CONNACK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlueFrameType.PUBACK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlueFrameType.PINGRESP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlueFrameType.BLOB.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlueFrameType.MAP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenreno$smart$refactor$data$repo$blue$proxy$internal$wire$BlueFrameType = map;
    }
}
