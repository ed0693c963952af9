/*
 * Empty final class that declares no fields or methods.
 */
package com.zenreno.smart.refactor.data.repo.netconfig;

public final class NetConfigPlaceholder {}
