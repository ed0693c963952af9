/*
 * Empty holder class for array resource identifiers; it declares no members.
 */
package com.zenreno.smart;

public final class R$array {
}
