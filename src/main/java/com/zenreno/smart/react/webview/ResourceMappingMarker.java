/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenreno.smart.react.webview;

public final class ResourceMappingMarker {
}
