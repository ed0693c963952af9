/*
 * Adapts one of ten static BleModule methods to an RxJava Action. The case index chosen at
 * construction picks the method, and run passes the stored module, emitter and device string to it
 * unchanged. Indexes 0 to 8 each select an explicit case; any other value, including a negative
 * one, falls to the default branch, which calls OooOo00.
 */
package com.bellerio.adapter;

import emitters.Emitter;
import io.reactivex.functions.Action;

public final class OooO0O0_2 implements Action {
	public final int OooO00o;
	public final BleModule OooO0O0;
	public final Emitter OooO0OO;
	public final String OooO0Oo;

	public OooO0O0_2(BleModule module, Emitter object, String device, int caseIndex) {
		this.OooO00o = caseIndex;
		this.OooO0O0 = module;
		this.OooO0OO = object;
		this.OooO0Oo = device;
	}

	@Override
	public final void run() {
		// The index is final, so each instance runs the same branch every time it is invoked.
		switch (this.OooO00o) {
			case 0:
				BleModule.OooOo(this.OooO0O0, this.OooO0OO, this.OooO0Oo);

				return;
			case 1:
				BleModule.OooOoO(this.OooO0O0, this.OooO0OO, this.OooO0Oo);

				return;
			case 2:
				BleModule.OooOoo0(this.OooO0O0, this.OooO0OO, this.OooO0Oo);

				return;
			case 3:
				BleModule.OoooO0O(this.OooO0O0, this.OooO0OO, this.OooO0Oo);

				return;
			case 4:
				BleModule.OooOo0O(this.OooO0O0, this.OooO0OO, this.OooO0Oo);

				return;
			case 5:
				BleModule.OooO0O0(this.OooO0O0, this.OooO0OO, this.OooO0Oo);

				return;
			case 6:
				BleModule.Oooo0(this.OooO0O0, this.OooO0OO, this.OooO0Oo);

				return;
			case 7:
				BleModule.OooOOO(this.OooO0O0, this.OooO0OO, this.OooO0Oo);

				return;
			case 8:
				BleModule.Oooo0oo(this.OooO0O0, this.OooO0OO, this.OooO0Oo);

				return;
			default:
				BleModule.OooOo00(this.OooO0O0, this.OooO0OO, this.OooO0Oo);

				return;
		}
	}
}
