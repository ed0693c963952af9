/*
 * Empty abstract base; subclasses must supply Flow's collect method themselves.
 */
package com.zenreno.smart.refactor.extensions;

import kotlinx.coroutines.flow.Flow;

public abstract class ExtensionsBaseFlow implements Flow {
}
