/*
 * Stateless UI event with no fields, normally used through the shared INSTANCE. Any two instances
 * are equal by type and share one constant hash, so separately created objects still compare equal
 * to INSTANCE.
 */
package com.zenreno.smart.refactor.data.repo.netconfig;

public final class BluetoothConnectedEvent implements BluetoothBindTestViewModel.UiEvent {

    public static final BluetoothConnectedEvent INSTANCE = new BluetoothConnectedEvent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof BluetoothConnectedEvent)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -110819700;
    }

    @Override
    public final String toString() {
        return "BluetoothConnectedEvent";
    }
}
