/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenreno.smart.sdk.reactnative;

public final class R$interpolator {
}
