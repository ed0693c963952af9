/*
 * Member-less abstract Flow; each subclass must provide collect for its collectors.
 */
package com.zenreno.smart.refactor.extensions;

import kotlinx.coroutines.flow.Flow;

public abstract class FlowSource implements Flow {}
