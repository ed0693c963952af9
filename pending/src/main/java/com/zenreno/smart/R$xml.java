/*
 * Empty holder class for XML resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$xml {
}
