/*
 * UI event for BluetoothBindTestViewModel that carries a single flag, isQrCode, and compares by
 * that flag alone.
 */
package com.zenreno.smart.refactor.data.repo.netconfig;

public final class RRTokenFailEvent implements BluetoothBindTestViewModel.UiEvent {
    public final boolean isQrCode;

    public RRTokenFailEvent(boolean isQrCode) {
        this.isQrCode = isQrCode;
    }

    @Override
    public final String toString() {
        return "RRTokenFailEvent(isQrCode=" + this.isQrCode + ")";
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode returns 1231 for true and 1237 for false, so this class has only two
        // possible hash values.
        return Boolean.hashCode(this.isQrCode);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RRTokenFailEvent)) return false;
        return this.isQrCode == ((RRTokenFailEvent) other).isQrCode;
    }
}
