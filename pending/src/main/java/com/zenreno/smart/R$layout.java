/*
 * Empty holder class for layout resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$layout {
}
