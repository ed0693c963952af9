/*
 * Returns the serializer held by IntegrationType's $cachedSerializer$delegate, reading its value
 * on each call and casting it to a KSerializer for IntegrationType.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.android.internal.solsavel.model.IntegrationType;

public final class IntegrationTypeCompanion {

    @NotNull
    public final KSerializer<IntegrationType> serializer() {
        return ((KSerializer) (IntegrationType.$cachedSerializer$delegate.getValue()));
    }
}
