/*
 * Another member-less abstract FlowCollector, leaving emit entirely to subclasses.
 */
package com.zenreno.smart.refactor.extensions;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class FlowCollectorBase implements FlowCollector {}
