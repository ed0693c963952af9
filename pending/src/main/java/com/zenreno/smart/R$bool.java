/*
 * Empty holder class for boolean resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$bool {
}
