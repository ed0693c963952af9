/*
 * Action that calls BleModule.OooOo0 for index 0 and BleModule.Oooo for any other index, passing
 * the stored module and emitter with two more slots.
 */
package com.bellerio.adapter;

import com.polidea.rxandroidble2.RxBleDevice;

import emitters.Emitter;
import io.reactivex.functions.Action;

public final class OooOOO_2 implements Action {
	public final int OooO00o;
	public final BleModule OooO0O0;
	public final Emitter OooO0OO;
	public final Object OooO0Oo;
	public final Object OooO0o0;

	public OooOOO_2(BleModule module, Emitter object, Object device, Object callback, int caseIndex) {
		this.OooO00o = caseIndex;
		this.OooO0O0 = module;
		this.OooO0OO = object;
		this.OooO0Oo = device;
		this.OooO0o0 = callback;
	}

	@Override
	public final void run() {
		switch (this.OooO00o) {
			case 0:
				BleModule.OooOo0(this.OooO0O0, this.OooO0OO, (RxBleDevice) this.OooO0Oo, (OnEventCallback) this.OooO0o0);

				return;
			default:
				// This branch reads the third slot as o00Oo0_2 and the fourth as String, not as
				// the device and callback that the constructor's parameter names suggest.
				BleModule.Oooo(this.OooO0O0, this.OooO0OO, (o00Oo0_2) this.OooO0Oo, (String) this.OooO0o0);
		}
	}
}
