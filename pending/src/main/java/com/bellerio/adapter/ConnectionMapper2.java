/*
 * Maps an RxBleConnection to a BleModule connection request that carries a fixed int value: the
 * primary request when kind is 0, and the secondary request for any other kind.
 */
package com.bellerio.adapter;

import com.polidea.rxandroidble2.RxBleConnection;

import io.reactivex.functions.Function;

public final class ConnectionMapper2 implements Function {
    public final int kind;
    public final int value;

    /**
     * Value comes first and kind second, so swapped arguments quietly pick the wrong request.
     */
    public ConnectionMapper2(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return BleModule.connectionRequestPrimary(this.value, (RxBleConnection) obj);
            default:
                return BleModule.connectionRequestSecondary(this.value, (RxBleConnection) obj);
        }
    }
}
