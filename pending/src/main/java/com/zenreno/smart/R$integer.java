/*
 * Empty holder class for integer resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$integer {
}
