/*
 * Declares an empty final class that holds no state or behaviour.
 */
package com.zenreno.smart.react.view;

public final class PlaceholderTwo {
}
