/*
 * Hands out the single UIJumpParamSerializer instance as the KSerializer for UIJumpParam values.
 */
package app.marketing;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PrimarySerializerHolder {
    @NotNull
    public final KSerializer<UIJumpParam> serializer() {
        return UIJumpParamSerializer.INSTANCE;
    }
}
