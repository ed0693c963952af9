/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenreno.smart.refactor.ui.home;

public final class HomeHolder {
}
