/*
 * Empty holder class for drawable resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$drawable {
}
