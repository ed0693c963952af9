/*
 * A final class with no fields or methods; it holds no state and defines no behaviour.
 */
package com.zenreno.smart.react;

public final class EmptyStub {
}
