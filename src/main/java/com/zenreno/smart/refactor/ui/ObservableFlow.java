/*
 * Empty abstract Flow base whose subclasses provide collect.
 */
package com.zenreno.smart.refactor.ui;

import kotlinx.coroutines.flow.Flow;

public abstract class ObservableFlow implements Flow {
}
