/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenreno.smart.sdk.thirdlibs;

public final class R$anim {
}
