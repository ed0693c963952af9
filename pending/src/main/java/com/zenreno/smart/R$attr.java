/*
 * Empty holder class for attribute resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$attr {
}
