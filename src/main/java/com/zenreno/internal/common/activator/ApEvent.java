/*
 * Empty base type that the AP event classes in this package extend.
 */
package com.zenreno.internal.common.activator;

public abstract class ApEvent {
}
