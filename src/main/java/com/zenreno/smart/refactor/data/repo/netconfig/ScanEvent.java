package com.zenreno.smart.refactor.data.repo.netconfig;

/**
 * Base class for scan events.
 */
public abstract class ScanEvent extends NetConfigEvent {}
