/*
 * Pairs the blue remoter repository with the gatt receiver as a value, compared by content, so two
 * instances built from equal parts count as equal and hash alike.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue;

import com.zenreno.smart.refactor.data.repo.blue2.proxy.BlueRemoterRepository2;
import com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment.GattReceiver2;

/**
 * Holds the blue remoter repository and gatt receiver dependencies.
 */
public final class RuntimeDependencies {
    public final BlueRemoterRepository2 blueRemoterRepository;
    public final GattReceiver2 gattReceiver;

    public RuntimeDependencies(BlueRemoterRepository2 blueRemoterRepository,
                               GattReceiver2 gattReceiver) {
        this.blueRemoterRepository = blueRemoterRepository;
        this.gattReceiver = gattReceiver;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RuntimeDependencies)) {
            return false;
        }
        RuntimeDependencies other = (RuntimeDependencies) o;
        // Both fields are dereferenced, so equality assumes neither is null; a null field raises
        // NullPointerException here and in hashCode.
        return blueRemoterRepository.equals(other.blueRemoterRepository) && gattReceiver.equals(other.gattReceiver);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: a repository hash of 2 and a receiver hash of 5 give
        // 2 * 31 + 5 = 67.
        return blueRemoterRepository.hashCode() * 31 + gattReceiver.hashCode();
    }

    @Override
    public String toString() {
        return "RuntimeDependencies(blueRemoterRepository=" + blueRemoterRepository + ", gattReceiver=" + gattReceiver + ")";
    }
}
