/*
 * Carries one OmniBlueSessionClient, the value that BlueSessionHolder keeps in its volatile
 * session field.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue;

public final class BlueClientHolder {
    public final OmniBlueSessionClient client;

    public BlueClientHolder(String boundDeviceId, OmniBlueSessionClient client) {
        this.client = client;
    }
}
