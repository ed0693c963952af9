/*
 * Extends BaseConsumer with a single public result field of type Object.
 */
package com.zenreno.internal.common.activator;

import consumers.BaseConsumer;

public final class ProducerConsumer extends BaseConsumer {
    public Object result;
}
