/*
 * Exposes one shared StringFormat, INSTANCE, that hands serializers-module lookup, decoding and
 * encoding to the OooOOOO_2 held in SerializerHolder.SERIALIZER. It adds no behaviour of its own
 * beyond building a JsonRequestBody.
 */
package com.zenreno.internal.common.util;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.StringFormat;

import kotlinx.serialization.modules.SerializersModule;

import app.core.dispatch.MultiTypeHolder;

import o0OOOOo.OooOOOO_2;

import http.JsonRequestBody;

import okhttp3.MediaType;

public final class JsonFormat implements StringFormat {
    public static final JsonFormat INSTANCE = new JsonFormat();

    public final OooOOOO_2 delegate = SerializerHolder.SERIALIZER;

    @Override
    public final SerializersModule getSerializersModule() {
        return delegate.OooO0O0;
    }

    @Override
    public final Object decodeFromString(DeserializationStrategy deserializationStrategy, String str) {
        return this.delegate.OooO0O0(deserializationStrategy,
                str);
    }

    @Override
    public final String encodeToString(SerializationStrategy serializationStrategy, Object obj) {
        return delegate.OooO0OO(serializationStrategy, obj);
    }

    /**
     * Labels the body application/json and passes this format to MultiTypeHolder together with the
     * tag 28.
     */
    public final JsonRequestBody jsonRequestBody() {
        MediaType mediaTypeOrNull = MediaType.Companion.get("application/json");
        return new JsonRequestBody(mediaTypeOrNull, new MultiTypeHolder(this, 28));
    }
}
