/*
 * Empty holder class for raw resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$raw {
}
