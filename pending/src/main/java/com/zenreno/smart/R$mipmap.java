/*
 * Empty holder class for mipmap resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$mipmap {
}
