/*
 * Immutable marketing event that pairs a required name with jump parameters; the constructor
 * throws on a null name, while params may be null.
 */
package com.zenreno.smart.refactor.usecase;

import marketing.ActivityJumpParam;

public final class ParamsEvent implements MarketingEvent {
    public final String name;
    public final ActivityJumpParam params;

    public ParamsEvent(String name, ActivityJumpParam params) {
        name.getClass();
        this.name = name;
        this.params = params;
    }
}
