/*
 * Returns the shared QaSerializer instance typed as KSerializer of QA.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class QaSerializerHolder {

    @NotNull
    public final KSerializer<QA> serializer() {
        return QaSerializer.INSTANCE;
    }
}
