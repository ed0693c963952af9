/*
 * Function that selects one of four mappings by index: 0 and 1 forward the value to BleModule, and
 * 2 unwraps a ScanResultHolder's value. Any other index ignores its input and returns a
 * maybe.OooO0OO_2 carrying a BleScanException with reason BLUETOOTH_DISABLED.
 */
package com.bellerio.adapter;

import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.exceptions.BleScanException;

import core.ScanResult2;
import holders.ScanResultHolder;
import io.reactivex.functions.Function;

public final class OooOOOO_2 implements Function {
	public final int Ooooooo;

	public OooOOOO_2(int caseIndex) {
		this.Ooooooo = caseIndex;
	}

	@Override
	public final Object apply(final Object object) {
		switch (this.Ooooooo) {
			case 0:
				return BleModule.OoooOO0((RxBleConnection) object);
			case 1:
				return BleModule.OooOo0o((ScanResult2) object);
			case 2:
				return ((ScanResultHolder) object).value;
			default:
				return new io.reactivex.internal.operators.maybe.OooO0OO_2(new BleScanException(BleScanException.BLUETOOTH_DISABLED));
		}
	}
}
