/*
 * Runs one of two actions chosen by the case index, using five untyped slots whose meaning depends
 * on that index. Index 0 forwards the slots to BleModule.Oooo0o0. Any other index completes a
 * subject and removes a characteristic source from the manager's shared collection under that
 * collection's lock. It then subscribes to a completable built from the manager's GATT handle,
 * descriptor writer and stored bytes.
 */
package com.bellerio.adapter;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.internal.connection.o0O0O00;
import com.polidea.rxandroidble2.internal.connection.o0OO00O_2;

import core.Completion;
import emitters.Emitter;
import holders.CharacteristicSource;
import io.reactivex.functions.Action;
import io.reactivex.internal.observers.CallbackCompletableObserver;

public final class OooOOO0_2 implements Action {
	public final int OooO00o;
	public final Object OooO0O0;
	public final Object OooO0OO;
	public final Object OooO0Oo;
	public final Object OooO0o0;
	public final Object OooO0o;

	public OooOOO0_2(Object first, Object second, Object third, Object fourth, Object fifth, int caseIndex) {
		this.OooO00o = caseIndex;
		this.OooO0O0 = first;
		this.OooO0OO = second;
		this.OooO0Oo = third;
		this.OooO0o0 = fourth;
		this.OooO0o = fifth;
	}

	@Override
	public final void run() {
		switch (this.OooO00o) {
			case 0:
				// The slots are cast in a different order from the one they are stored in: the
				// fifth slot becomes the String argument, the fourth the Emitter and the third the
				// byte array.
				BleModule.Oooo0o0(
						(BleModule) this.OooO0O0,
						(o00O0O) this.OooO0OO,
						(String) this.OooO0o,
						(Emitter) this.OooO0o0,
						(byte[]) this.OooO0Oo
				);

				return;
			default:
				final o0O0O00 manager = (o0O0O00) this.OooO0O0;
				final io.reactivex.subjects.OooOO0_2 subject = (io.reactivex.subjects.OooOO0_2) this.OooO0OO;
				final CharacteristicSource source = (CharacteristicSource) this.OooO0Oo;
				final BluetoothGattCharacteristic characteristic1 = (BluetoothGattCharacteristic) this.OooO0o0;
				final NotificationSetupMode mode1 = (NotificationSetupMode) this.OooO0o;

				subject.onComplete();
				// The collection itself serves as the lock, so any other code that touches
				// manager.OooO0oO has to synchronize on the same object.
				synchronized (manager.OooO0oO) {
					manager.OooO0oO.remove(source);
				}
				final BluetoothGatt gatt = manager.OooO0Oo;
				final o0OO00O_2 disableNotification = new o0OO00O_2(gatt, characteristic1, false);
				Completion completable = new io.reactivex.internal.operators.completable.OooO0OO_2(disableNotification, 1);
				final com.polidea.rxandroidble2.internal.connection.OooOOOO_2 descriptorWriter = manager.OooO0o;
				final byte[] valueBytes = manager.OooO0OO;

				// In COMPAT mode only the o0OO00O_2 completable is subscribed; every other mode
				// combines it with the completable returned by o0O0O00.OooO00o for the
				// characteristic, descriptor writer and stored bytes.
				if (mode1 != NotificationSetupMode.COMPAT) {
					final Completion next = o0O0O00.OooO00o(characteristic1, descriptorWriter, valueBytes);
					completable = new io.reactivex.internal.operators.completable.OooO00o_2(completable, next, 0);
				}

				final io.reactivex.internal.functions.OooO00o_2 onComplete = io.reactivex.internal.functions.OooO0OO_2.OooO0OO;
				final com.facebook.imagepipeline.request.OooO0O0_2 onError = io.reactivex.internal.functions.OooO0OO_2.OooO0Oo;
				completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
		}
	}
}
