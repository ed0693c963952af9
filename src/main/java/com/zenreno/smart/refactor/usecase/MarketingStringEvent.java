/*
 * Immutable key/value string pair; the constructor throws NullPointerException if either is null.
 */
package com.zenreno.smart.refactor.usecase;

public final class MarketingStringEvent implements MarketingEvent {
    public final String key;
    public final String value;

    public MarketingStringEvent(String key, String value) {
        key.getClass();
        value.getClass();
        this.key = key;
        this.value = value;
    }
}
