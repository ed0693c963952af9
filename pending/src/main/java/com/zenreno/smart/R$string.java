/*
 * Empty holder class for string resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$string {
}
