/*
 * Empty holder class for view id resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$id {
}
