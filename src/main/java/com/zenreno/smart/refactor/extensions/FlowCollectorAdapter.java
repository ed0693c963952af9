/*
 * Member-less abstract FlowCollector; each subclass must implement emit itself.
 */
package com.zenreno.smart.refactor.extensions;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class FlowCollectorAdapter implements FlowCollector {}
