/*
 * Empty holder class for dimension resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$dimen {
}
