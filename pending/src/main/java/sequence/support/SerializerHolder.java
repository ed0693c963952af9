/*
 * Holds one static HttpClientBuilder, created once at class load by DraweeControllerCache.create
 * from an OooOo_2 built with 11.
 */
package sequence.support;

import caching.DraweeControllerCache;

import http.HttpClientBuilder;

import kotlin.sequences.OooOo_2;

public abstract class SerializerHolder {

    public static final HttpClientBuilder cache = DraweeControllerCache.create(new OooOo_2(11));
}
