/*
 * Final class with no fields or methods, so it holds nothing.
 */
package com.zenreno.smart.react.module;

public final class EmptyHolder {
}
