/*
 * Empty holder class for transition resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$transition {
}
