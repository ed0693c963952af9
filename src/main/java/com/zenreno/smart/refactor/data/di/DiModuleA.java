/*
 * Empty final class that declares no fields or methods.
 */
package com.zenreno.smart.refactor.data.di;

public final class DiModuleA {
}
