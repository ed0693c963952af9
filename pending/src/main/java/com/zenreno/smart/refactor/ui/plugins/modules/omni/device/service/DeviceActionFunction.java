/*
 * Implements a one-argument Kotlin function whose behaviour is picked by kind, and each branch
 * pairs the stored argument string with the value passed to invoke. Kind 0 asks the timer manager
 * for timers, and kind 1 queries through MqMessageDao_Impl on a SQLite connection. Kind 2 merges
 * two strings, and every other kind hands the string to o00Ooo_2.OooOO0 together with a semantics
 * receiver.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.o00Ooo_2;
import androidx.sqlite.SQLiteConnection;

import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.api.IResultDataCallback;

import info.mqtt.android.service.room.MqMessageDao_Impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceActionFunction implements Function1 {
    /**
     * String used by every branch: the device pid for kind 0, the value for kind 1, and the prefix
     * or fallback for kind 2.
     */
    public final String argument;
    public final int kind;

    public DeviceActionFunction(String argument, int kind) {
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0) {
        switch (kind) {
            case 0: {
                IResultDataCallback resultCallback = (IResultDataCallback) p0;
                // Calling getClass() here only forces a NullPointerException on a null parameter
                // before any work is done.
                resultCallback.getClass();
                String device_pid = argument;
                RRHomeSdk.newTimerManagerInstance().getTimers(device_pid, resultCallback);
                return Unit.INSTANCE;
            }
            case 1: {
                SQLiteConnection receiver = (SQLiteConnection) p0;
                String value = argument;
                return MqMessageDao_Impl.OooO0Oo(receiver, value);
            }
            case 2: {
                String it = (String) p0;
                it.getClass();
                String str2 = argument;
                // Worked case with argument "abc": if Oooooo0 is true for "a", then 1 < 3, so
                // "abc" is returned; if Oooooo0 is false for "x", the result is "abcx".
                if (kotlin.text.o0OoOo0_2.Oooooo0(it)) {
                    if (it.length() < str2.length()) {
                        it = str2;
                    }
                } else {
                    it = str2.concat(it);
                }
                return it;
            }
            case 3: {
                SemanticsPropertyReceiver invoke = (SemanticsPropertyReceiver) p0;
                invoke.getClass();
                String str2 = argument;
                o00Ooo_2.OooOO0((SemanticsPropertyReceiver) invoke, str2);
                return Unit.INSTANCE;
            }
            default: {
                SemanticsPropertyReceiver invoke = (SemanticsPropertyReceiver) p0;
                invoke.getClass();
                String str2 = argument;
                o00Ooo_2.OooOO0((SemanticsPropertyReceiver) invoke, str2);
                return Unit.INSTANCE;
            }
        }
    }
}
