/*
 * Creates the single Status serializer, handing the RR3DMapRenderer base all Status entries as an
 * array and UNKNOWN as the default value.
 */
package app.solsavel.model;

import serialization.date.RR3DMapRenderer;

import zendesk.android.internal.solsavel.model.Status;

public final class StatusEnumSerializer extends RR3DMapRenderer {

    public static final StatusEnumSerializer INSTANCE = new StatusEnumSerializer(Status.getEntries().toArray(new Status[0]), Status.UNKNOWN);

    public StatusEnumSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}
