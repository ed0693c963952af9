/*
 * A final class declaring no members, so it carries no state and no behaviour.
 */
package com.zenreno.smart.react;

public final class EmptyTag {
}
