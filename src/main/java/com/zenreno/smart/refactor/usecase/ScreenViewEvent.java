/*
 * Marketing event that carries only a screen name, which must not be null.
 */
package com.zenreno.smart.refactor.usecase;

public final class ScreenViewEvent implements MarketingEvent {
    public final String name;

    public ScreenViewEvent(String name) {
        name.getClass();
        this.name = name;
    }
}
