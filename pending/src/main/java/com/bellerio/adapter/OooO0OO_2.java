/*
 * Adapts one of eleven static BleModule methods to an RxJava Consumer, chosen by the case index
 * fixed at construction. accept forwards the stored module, emitter and device string together
 * with the received value, cast to the type that method takes. Indexes 0 to 9 select explicit
 * cases, and any other index uses the default branch, which calls Oooo0o.
 */
package com.bellerio.adapter;

import app.bluetooth.BluetoothState;
import emitters.Emitter;
import io.reactivex.functions.Consumer;

public final class OooO0OO_2 implements Consumer {
	public final int Ooooooo;
	public final BleModule o0OoOo0;
	public final Emitter ooOO;
	public final String o00O0O;

	public OooO0OO_2(BleModule module, Emitter object, String device, int caseIndex) {
		this.Ooooooo = caseIndex;
		this.o0OoOo0 = module;
		this.ooOO = object;
		this.o00O0O = device;
	}

	@Override
	public final void accept(final Object value) {
		// Every branch casts the value to Throwable except case 4, which casts it to
		// BluetoothState; a value of another type throws ClassCastException before the BleModule
		// method runs.
		switch (this.Ooooooo) {
			case 0:
				BleModule.OooO0OO(this.o0OoOo0, this.ooOO, this.o00O0O, (Throwable) value);

				return;
			case 1:
				BleModule.OooO0oO(this.o0OoOo0, this.ooOO, this.o00O0O, (Throwable) value);

				return;
			case 2:
				BleModule.OoooO00(this.o0OoOo0, this.ooOO, this.o00O0O, (Throwable) value);

				return;
			case 3:
				BleModule.OooOoo(this.o0OoOo0, this.ooOO, this.o00O0O, (Throwable) value);

				return;
			case 4:
				BleModule.OooOOo0(this.o0OoOo0, this.ooOO, this.o00O0O, (BluetoothState) value);

				return;
			case 5:
				BleModule.OooO0Oo(this.o0OoOo0, this.ooOO, this.o00O0O, (Throwable) value);

				return;
			case 6:
				BleModule.Oooo000(this.o0OoOo0, this.ooOO, this.o00O0O, (Throwable) value);

				return;
			case 7:
				BleModule.OooO(this.o0OoOo0, this.ooOO, this.o00O0O, (Throwable) value);

				return;
			case 8:
				BleModule.OooO0o0(this.o0OoOo0, this.ooOO, this.o00O0O, (Throwable) value);

				return;
			case 9:
				BleModule.Oooo0OO(this.o0OoOo0, this.ooOO, this.o00O0O, (Throwable) value);

				return;
			default:
				BleModule.Oooo0o(this.o0OoOo0, this.ooOO, this.o00O0O, (Throwable) value);
		}
	}
}
