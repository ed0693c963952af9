/*
 * Turns Bluetooth adapter state-change broadcasts into an RxJava observable stream. Each
 * subscription registers its own receiver, built around that subscriber's emitter, and gives the
 * emitter a cancellable that holds the receiver, so it runs when the subscription is disposed.
 */
package app.bluetooth;

import android.content.Context;
import android.content.IntentFilter;

import androidx.appcompat.app.o0O0O00;

import com.polidea.rxandroidble2.internal.operations.o000oOoO_2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class BluetoothStateObservable implements ObservableOnSubscribe {
    public final Context context;

    public BluetoothStateObservable(Context context) {
        this.context = context;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        o0O0O00 receiver = new o0O0O00(observableEmitter, 2);
        this.context.registerReceiver(receiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
        observableEmitter.setCancellable(new o000oOoO_2(1, this, receiver));
    }
}
