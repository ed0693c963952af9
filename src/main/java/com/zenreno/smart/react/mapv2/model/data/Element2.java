/*
 * Abstract base for element values; its annotation names Element2KSerializer, while
 * Companion.serializer() hands back PrimitiveElementSerializer.INSTANCE.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable(with = Element2KSerializer.class)
public abstract class Element2
{
    @NotNull
    public static final ElementCompanion Companion;

    static {
        Companion = new ElementCompanion();
    }


}
