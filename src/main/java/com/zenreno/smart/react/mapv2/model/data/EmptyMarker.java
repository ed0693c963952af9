/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.zenreno.smart.react.mapv2.model.data;

public final class EmptyMarker {
}
