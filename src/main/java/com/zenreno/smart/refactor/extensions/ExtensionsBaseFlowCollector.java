/*
 * Empty abstract base; subclasses must supply FlowCollector's emit method themselves.
 */
package com.zenreno.smart.refactor.extensions;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class ExtensionsBaseFlowCollector implements FlowCollector {
}
