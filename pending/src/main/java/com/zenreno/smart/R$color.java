/*
 * Empty holder class for color resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$color {
}
