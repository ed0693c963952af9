/*
 * Empty holder class for plurals resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$plurals {
}
