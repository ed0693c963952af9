/*
 * Empty abstract FlowCollector base that leaves emit to its subclasses.
 */
package com.zenreno.smart.refactor.ui;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class CollectorBase implements FlowCollector {
}
