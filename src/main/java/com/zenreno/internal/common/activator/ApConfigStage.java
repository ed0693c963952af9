/*
 * Four stage marker events. There are no fields and no equals override, so stages are told apart
 * only by which shared instance is held.
 */
package com.zenreno.internal.common.activator;

public final class ApConfigStage extends ApEvent {

    public static final ApConfigStage STAGE_FIRST = new ApConfigStage();
    public static final ApConfigStage STAGE_SECOND = new ApConfigStage();
    public static final ApConfigStage STAGE_THIRD = new ApConfigStage();
    public static final ApConfigStage STAGE_FOURTH = new ApConfigStage();

}
