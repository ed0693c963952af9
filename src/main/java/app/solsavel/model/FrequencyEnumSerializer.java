/*
 * Serializes Frequency through RR3DMapRenderer, giving it all entries in declaration order and
 * UNKNOWN as the default value. One INSTANCE is created at class load.
 */
package app.solsavel.model;

import serialization.date.RR3DMapRenderer;

import zendesk.android.internal.solsavel.model.Frequency;

public final class FrequencyEnumSerializer extends RR3DMapRenderer {

    public static final FrequencyEnumSerializer INSTANCE =
            new FrequencyEnumSerializer(
                    Frequency.getEntries().toArray(new Frequency[0]), Frequency.UNKNOWN);

    public FrequencyEnumSerializer(Enum[] entries, Enum defaultValue) {
        super(entries, defaultValue);
    }
}
