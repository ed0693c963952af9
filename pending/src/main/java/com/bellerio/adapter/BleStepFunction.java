/*
 * Dispatches on kind to one of five BLE mapping steps, each combining the captured target with the
 * incoming value. Kind 0 delegates to BleModule.mapBluetoothState. Kinds 1 and 2 build new stream
 * chains around an upstream EventStream. Kind 3 packs a failure into a
 * BleCannotSetCharacteristicNotificationException. Any other kind ignores the input and builds a
 * single from the captured BluetoothGatt.
 */
package com.bellerio.adapter;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.polidea.rxandroidble2.exceptions.BleCannotSetCharacteristicNotificationException;
import com.polidea.rxandroidble2.internal.operations.o00oO0o_2;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.o00000OO_2;
import io.reactivex.internal.operators.observable.o00000_2;
import io.reactivex.internal.operators.observable.o000OO0O_2;
import io.reactivex.internal.operators.observable.o000OO_2;

import java.util.Arrays;
import java.util.List;

import app.bluetooth.BluetoothState;
import reactive.EventStream;

public final class BleStepFunction implements Function {
    // Selects which of the mapping steps apply() performs.
    public final int kind;
    /**
     * Its runtime type must match kind (BleModule, OooOO0_2, o00000_2, BluetoothGattCharacteristic
     * or BluetoothGatt), because each branch casts it without checking and a mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public BleStepFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return BleModule.mapBluetoothState((BleModule) obj2, (BluetoothState) obj);
            case 1:
                {
                    EventStream subject = (io.reactivex.subjects.OooOO0_2) obj2;
                    EventStream upstream = (EventStream) obj;
                    // Two sources are combined: the subject passed through operator o000oOoO_2(5),
                    // and an o000OO0O_2 built from the upstream and the same subject; OooO0OO_2 is
                    // then built over that two-element list.
                    o000OO_2 mapped = subject.applyOperator(new com.polidea.rxandroidble2.internal.connection.o000oOoO_2(5));
                    List list = Arrays.asList(new EventStream[]{mapped, new o000OO0O_2(upstream, subject)});
                    io.reactivex.internal.functions.ObjectHelper.requireNonNull(list, "sources is null");
                    return new io.reactivex.internal.operators.observable.OooO0OO_2(0, null, (List) list);
                }
            case 2:
                {
                    o00000_2 source = (o00000_2) obj2;
                    EventStream upstream = (EventStream) obj;
                    // The captured source is wrapped with argument 2, and the result is attached
                    // to the upstream through o00000OO_2.
                    io.reactivex.internal.operators.completable.OooO0OO_2 completable = new io.reactivex.internal.operators.completable.OooO0OO_2(source, 2);
                    return new o00000OO_2(upstream, completable);
                }
            case 3:
                {
                    BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) obj2;
                    Throwable throwable = (Throwable) obj;
                    // The cause and characteristic are kept in the exception with the fixed value
                    // 3, and the exception is returned inside a completable-package OooO0OO_2
                    // rather than thrown.
                    BleCannotSetCharacteristicNotificationException exception = new BleCannotSetCharacteristicNotificationException(characteristic, 3, throwable);
                    return new io.reactivex.internal.operators.completable.OooO0OO_2(exception, 0);
                }
            default:
                // Covers every kind other than 0 to 3; obj is not read, so only the captured
                // BluetoothGatt shapes the result.
                return new io.reactivex.internal.operators.single.OooO0O0_2(new o00oO0o_2((BluetoothGatt) obj2, 0), 3);
        }
    }
}
