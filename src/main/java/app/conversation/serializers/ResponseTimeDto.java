/*
 * Holds three integers, upper, lower and value, built from decoded data, and compares them by
 * value across all three fields. The constructor takes a mask of the fields seen during decoding
 * and refuses to build an instance when any of them is missing.
 */
package app.conversation.serializers;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import serialization.SerializationHelper;

@Serializable
public final class ResponseTimeDto {
    @NotNull
    public static final ResponseTimeDtoCompanion Companion = new ResponseTimeDtoCompanion();
    public final int upper;
    public final int lower;
    public final int value;

    public ResponseTimeDto(int seenFields, int upper, int lower, int value) {
        // all three fields are required
        if(7 != (seenFields & 7)) {
            SerializationHelper.throwMissingFields(seenFields, 7, ResponseTimeDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.upper = upper;
        this.lower = lower;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ResponseTimeDto)) {
            return false;
        }
        if(this.upper != ((ResponseTimeDto)other).upper) {
            return false;
        }
        if(this.lower != ((ResponseTimeDto)other).lower) {
            return false;
        }
        return this.value == ((ResponseTimeDto)other).value;
    }

    @Override
    public final int hashCode() {
        // Folds upper, lower and value together with multiplier 0x1F (31), using the same fields
        // as equals, so equal objects get equal hashes.
        return Integer.hashCode(this.value) + OooO0o_2.hashInt(this.lower, Integer.hashCode(this.upper) * 0x1F, 0x1F);
    }

    @Override
    public final String toString() {
        // The helpers build the text from the labels and the values of upper, lower and value.
        StringBuilder builder = OooOO0O_2.OooOo00(this.upper, this.lower, "ResponseTimeDto(upper=", ", lower=", ", value=");
        return OooOO0O_2.OooO0oo(this.value, ")", builder);
    }
}
