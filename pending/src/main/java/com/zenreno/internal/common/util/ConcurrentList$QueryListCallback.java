/*
 * Callback that receives list items one at a time through onItem, as plain Objects.
 */
package com.zenreno.internal.common.util;

public interface ConcurrentList$QueryListCallback<T> {
    void onItem(Object item);
}
