/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenreno.iotsdk;

public final class R$style {
}
