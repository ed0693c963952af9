/*
 * Declares an empty final class with no fields, constants or methods.
 */
package com.zenreno.smart.sdk.core;

public final class R$dimen {
}
