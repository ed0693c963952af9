/*
 * Builds the shared serializer once, at class load, through DraweeControllerCache.build.
 */
package com.zenreno.internal.common.util;

import androidx.room.o000O00O_2;

import o0OOOOo.o0ooOOo_2;

import json.DraweeControllerCache;

public abstract class SerializerHolder {
    public static final o0ooOOo_2 SERIALIZER = DraweeControllerCache.build(new o000O00O_2(2));
}
