/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

public final class ReservedStubThree {
}
