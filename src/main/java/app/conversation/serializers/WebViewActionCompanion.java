/*
 * Gives callers the single shared WebViewActionSerializer instance as the KSerializer for
 * WebViewAction values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class WebViewActionCompanion {

    @NotNull
    public final KSerializer<WebViewAction> serializer() {
        return WebViewActionSerializer.INSTANCE;
    }
}
