/*
 * Hands out the KSerializer for Item by returning the shared BluetoothConfigParams INSTANCE.
 */
package settings.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ItemCompanion {
    @NotNull
    public final KSerializer<Item> serializer() {
        return BluetoothConfigParams.INSTANCE;
    }
}
