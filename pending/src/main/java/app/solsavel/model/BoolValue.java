/*
 * A serializable Expression2 that holds one boolean, named BoolValue for encoding. The
 * two-argument constructor is the one BoolValueSerializer.deserialize calls, and it passes a mask
 * of the fields it decoded.
 */
package app.solsavel.model;

import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import serialization.SerializationHelper;

@Serializable
@SerialName("BoolValue")
public final class BoolValue extends Expression2 {

    @NotNull
    public static final BoolValueCompanion Companion = new BoolValueCompanion();
    public final boolean value;

    public BoolValue(boolean value) {
        this.value = value;
    }

    /**
     * seenFields must have bit 1 set, meaning value was read; 1 passes, and 0 sends the mask to
     * SerializationHelper.
     */
    public BoolValue(int seenFields, boolean value) {
        super();
        // the required "value" field must have been decoded
        if (1 != (seenFields & 1)) {
            SerializationHelper.throwMissingFieldException(
                    seenFields, 1, BoolValueSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.value = value;
    }
}
