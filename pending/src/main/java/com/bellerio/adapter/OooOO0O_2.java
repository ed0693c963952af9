/*
 * Adapts two static BleModule methods to an RxJava Consumer of byte arrays. accept passes the
 * stored module, the o000oOoO_2 instance, the emitter, the device string and the received bytes to
 * OooOOOO when the index is 0, and to OooO00o for any other index.
 */
package com.bellerio.adapter;

import emitters.Emitter;
import io.reactivex.functions.Consumer;

public final class OooOO0O_2 implements Consumer {
	public final int Ooooooo;
	public final BleModule o0OoOo0;
	public final o000oOoO_2 ooOO;
	public final Emitter o00O0O;
	public final String o00Oo0;

	public OooOO0O_2(BleModule module, o000oOoO_2 subs, Emitter object, String device, int caseIndex) {
		this.Ooooooo = caseIndex;
		this.o0OoOo0 = module;
		this.ooOO = subs;
		this.o00O0O = object;
		this.o00Oo0 = device;
	}

	@Override
	public final void accept(final Object value) {
		switch (this.Ooooooo) {
			case 0:
				BleModule.OooOOOO(this.o0OoOo0, this.ooOO, this.o00O0O, this.o00Oo0, (byte[]) value);

				return;
			default:
				BleModule.OooO00o(this.o0OoOo0, this.ooOO, this.o00O0O, this.o00Oo0, (byte[]) value);
		}
	}
}
