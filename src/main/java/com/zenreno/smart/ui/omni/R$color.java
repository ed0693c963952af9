/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenreno.smart.ui.omni;

public final class R$color {
}
