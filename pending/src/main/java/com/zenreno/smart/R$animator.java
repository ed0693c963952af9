/*
 * Empty holder class for animator resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$animator {
}
