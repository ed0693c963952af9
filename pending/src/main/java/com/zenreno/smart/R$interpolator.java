/*
 * Empty holder class for interpolator resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$interpolator {
}
