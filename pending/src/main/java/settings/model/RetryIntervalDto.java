/*
 * Holds two integer retry intervals, regular and aggressive, which RetryIntervalDtoSerializer
 * fills in after decoding; equality and hashing compare both fields by value.
 */
package settings.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class RetryIntervalDto {

    @NotNull
    public static final RetryIntervalDtoCompanion Companion = new RetryIntervalDtoCompanion();
    public final int aggressive;
    public final int regular;

    /**
     * Bit 0 of seen marks regular and bit 1 marks aggressive, so 3 means both arrived; for example
     * seen = 1 gives 1 & 3 = 1, which is reported through throwMissingFieldException with the
     * expected mask 3 and the serializer's descriptor.
     */
    public RetryIntervalDto(int seen, int regular, int aggressive) {
        // seen is a bitmask of the decoded fields; both fields are required
        if (3 != (seen & 3)) {
            serialization.SerializationHelper.throwMissingFieldException(
                    seen,
                    3,
                    RetryIntervalDtoSerializer.instance.getDescriptor()
            );
            throw null;
        } else {
            this.regular = regular;
            this.aggressive = aggressive;
        }
    }

    @Override
    public final String toString() {
        return androidx.camera.core.impl.OooO0o_2.OooOOO(regular, aggressive, "RetryIntervalDto(regular=", ", aggressive=",
                ")");
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so regular = 5 and aggressive = 2 hash to 5 *
        // 31 + 2 = 157.
        return Integer.hashCode(regular) * 31 + Integer.hashCode(aggressive);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RetryIntervalDto)) {
            return false;
        } else {
            RetryIntervalDto that = (RetryIntervalDto) other;
            if (this.regular != that.regular) {
                return false;
            } else {
                return this.aggressive == that.aggressive;
            }
        }
    }
}
