/*
 * Empty holder class for style resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$style {
}
