/*
 * Holds two strings and, on invoke, hands them with the argument to one of four static calls
 * picked by kind. Three are RROmniDeviceTurboModule helpers and one is MqMessageDao_Impl.OooO0o0.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device;

import androidx.sqlite.SQLiteConnection;

import com.facebook.react.bridge.WritableMap;

import info.mqtt.android.service.room.MqMessageDao_Impl;

import kotlin.jvm.functions.Function1;

public final class OmniStringPairFunction implements Function1 {
    public final int kind;
    public final String first;
    public final String second;

    public OmniStringPairFunction(String str, String str2, int i) {
        this.kind = i;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type follows kind: kinds 0 to 2 need a WritableMap and any other kind a
        // SQLiteConnection. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return RROmniDeviceTurboModule.emitDeviceDpsUpdate2(this.first, this.second, (WritableMap) obj);
            case 1:
                return RROmniDeviceTurboModule.emitDeviceBlobUpdate2(this.first, this.second, (WritableMap) obj);
            case 2:
                return RROmniDeviceTurboModule.notifyDevice2(this.first, this.second, (WritableMap) obj);
            default:
                return MqMessageDao_Impl.OooO0o0(this.first, this.second, (SQLiteConnection) obj);
        }
    }
}
