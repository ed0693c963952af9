/*
 * RxJava Function over a captured RxBleConnection: index 0 passes the value, cast to Integer, to
 * BleModule.OooOooO; any other index passes it, cast to Boolean, to BleModule.OooOoOO.
 */
package com.bellerio.adapter;

import com.polidea.rxandroidble2.RxBleConnection;

import io.reactivex.functions.Function;

public final class OooO0o_2 implements Function {
	public final int Ooooooo;
	public final RxBleConnection o0OoOo0;

	public OooO0o_2(int caseIndex, RxBleConnection connection) {
		this.Ooooooo = caseIndex;
		this.o0OoOo0 = connection;
	}

	@Override
	public final Object apply(final Object value) {
		switch (this.Ooooooo) {
			case 0:
				return BleModule.OooOooO(this.o0OoOo0, (Integer) value);
			default:
				return BleModule.OooOoOO(this.o0OoOo0, (Boolean) value);
		}
	}
}
