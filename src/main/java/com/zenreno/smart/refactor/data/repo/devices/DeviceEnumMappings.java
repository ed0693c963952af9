/*
 * Holds three static lookup tables, indexed by the ordinal of a DeviceType, DeviceSortType or
 * DeviceSource constant, that give each listed constant a case number starting at 1.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import com.zenreno.smart.refactor.data.models.DeviceSortType;
import com.zenreno.smart.refactor.data.models.DeviceSource;
import com.zenreno.smart.refactor.data.models.DeviceType;

public abstract class DeviceEnumMappings {
    public static final int[] $SwitchMap$com$zenreno$smart$refactor$data$models$DeviceType;
    public static final int[] $SwitchMap$com$zenreno$smart$refactor$data$models$DeviceSortType;
    public static final int[] $SwitchMap$com$zenreno$smart$refactor$data$models$DeviceSource;

    static {
        int[] typeMap = new int[DeviceType.values().length];
        try {
            typeMap[DeviceType.Tuya.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[DeviceType.RR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenreno$smart$refactor$data$models$DeviceType = typeMap;
        int[] sortTypeMap = new int[DeviceSortType.values().length];
        try {
            sortTypeMap[DeviceSortType.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenreno$smart$refactor$data$models$DeviceSortType = sortTypeMap;
        int[] sourceMap = new int[DeviceSource.values().length];
        try {
            sourceMap[DeviceSource.UNDEFINED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sourceMap[DeviceSource.TUYA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers follow the listing order, not the ordinals: RR's slot holds 3 and
            // THIRD_PARTY's holds 4 wherever they sit in the enum.
            sourceMap[DeviceSource.RR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sourceMap[DeviceSource.THIRD_PARTY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenreno$smart$refactor$data$models$DeviceSource = sourceMap;
    }

}
