/*
 * Empty holder class for animation resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$anim {
}
