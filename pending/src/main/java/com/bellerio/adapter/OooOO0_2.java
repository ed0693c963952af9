/*
 * Consumer that, for index 0, hands the received String to the callback's OooO0OO; any other index
 * passes the callback and the received Disposable to BleModule.OoooO0.
 */
package com.bellerio.adapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class OooOO0_2 implements Consumer {
	public final int Ooooooo;
	public final OnEventCallback o0OoOo0;

	public OooOO0_2(OnEventCallback callback, int caseIndex) {
		this.Ooooooo = caseIndex;
		this.o0OoOo0 = callback;
	}

	@Override
	public final void accept(final Object value) {
		switch (this.Ooooooo) {
			case 0:
				this.o0OoOo0.OooO0OO((String) value);

				return;
			default:
				BleModule.OoooO0(this.o0OoOo0, (Disposable) value);
		}
	}
}
